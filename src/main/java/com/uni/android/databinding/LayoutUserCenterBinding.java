package com.uni.android.databinding;

import android.view.View;

/** Views of layout layout_user_center (hand-written binding, see BaseBinding). */
public abstract class LayoutUserCenterBinding extends BaseBinding {

    protected LayoutUserCenterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
