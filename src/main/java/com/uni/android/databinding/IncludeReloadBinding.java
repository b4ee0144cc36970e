package com.uni.android.databinding;

import android.view.View;

/** Views of layout include_reload (hand-written binding, see BaseBinding). */
public abstract class IncludeReloadBinding extends BaseBinding {

    protected IncludeReloadBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
