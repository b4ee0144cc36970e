package com.uni.android.databinding;

import android.view.View;

/** Views of layout layout_splash (hand-written binding, see BaseBinding). */
public abstract class LayoutSplashBinding extends BaseBinding {

    protected LayoutSplashBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
