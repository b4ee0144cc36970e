/*
 * Stand-in for libzxing's CaptureActivity (com.xys.libzxing), a camera barcode scanner that no
 * registry serves and that needs a camera. It scans nothing: it returns at once with RESULT_OK and
 * the extra "result" taken from nextResult (set by a test, used once); without it it returns
 * RESULT_CANCELED, as when the user backs out of the scanner.
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    /** 下一次"扫到"的内容, 用过即清空 */
    public static String nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult;
        nextResult = null;
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", result));
        }
        finish();
    }
}
