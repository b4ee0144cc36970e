/*
 * Stand-in for the Baidu EasyEdge UI module's meter-reading camera (com.baidu.ai.edge.ui), which
 * no registry serves and which needs a camera and an on-device model. TableRoomActivity starts it
 * for a result; it reads nothing and returns at once what a test set in the static next* fields
 * (used once): RESULT_OK with EXTRA_VALUE (the reading, e.g. "87.5"), EXTRA_IMAGE_PATH (the photo
 * file) and EXTRA_IS_MODIFY (whether the user corrected the recognised reading). With no reading
 * set it returns RESULT_CANCELED, as when the user backs out of the camera.
 */
package com.baidu.ai.edge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends Activity {

    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String EXTRA_IS_MODIFY = "isModify";

    /** 下一次识别出的读数、照片路径、是否被手动修改; 用过即清空 */
    public static String nextValue;
    public static String nextImagePath;
    public static boolean nextIsModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextValue == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_VALUE, nextValue)
                    .putExtra(EXTRA_IMAGE_PATH, nextImagePath)
                    .putExtra(EXTRA_IS_MODIFY, nextIsModify));
        }
        nextValue = null;
        nextImagePath = null;
        nextIsModify = false;
        finish();
    }
}
