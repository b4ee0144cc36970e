/*
 * Screen unit conversion.
 */
package com.uni.android.utils;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    /**
     * dp 转 px
     */
    public static float dp2px(Context context, float dp) {
        // The result is scaled by the display density and is not rounded: 16 dp at density 2.0
        // gives 32.0 px, and at 2.75 gives 44.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
