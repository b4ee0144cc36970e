/*
 * Concrete binding for select_camera_new; it only forwards the component and root view to its base
 * class.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SelectCameraNewBindingImpl extends SelectCameraNewBinding {

    public SelectCameraNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
