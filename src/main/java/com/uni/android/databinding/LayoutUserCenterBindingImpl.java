/*
 * Concrete binding for layout_user_center; it only forwards the component and root view to its
 * base class.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutUserCenterBindingImpl extends LayoutUserCenterBinding {

    public LayoutUserCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
