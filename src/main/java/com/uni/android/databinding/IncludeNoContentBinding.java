/*
 * Holds the empty-content container and its tips text view as final fields, set once by the
 * constructor from the views a subclass passes in.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of layout include_no_content (hand-written binding, see BaseBinding). */
public abstract class IncludeNoContentBinding extends BaseBinding {

    public final RelativeLayout rlNoContent;
    public final TextView tvTips;

    /**
     * Neither view is null-checked, and neither field can change after construction.
     */
    protected IncludeNoContentBinding(Object bindingComponent, View root, RelativeLayout rlNoContent,
            TextView tvTips) {
        super(bindingComponent, root);
        this.rlNoContent = rlNoContent;
        this.tvTips = tvTips;
    }
}
