/*
 * Concrete binding for layout_splash; it only forwards the component and root to its base class.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutSplashBindingImpl extends LayoutSplashBinding {

    public LayoutSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
