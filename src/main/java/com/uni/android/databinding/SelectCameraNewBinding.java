package com.uni.android.databinding;

import android.view.View;

/** Views of layout select_camera_new (hand-written binding, see BaseBinding). */
public abstract class SelectCameraNewBinding extends BaseBinding {

    protected SelectCameraNewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
