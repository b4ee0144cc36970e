package com.uni.android.databinding;

import android.view.View;

/** Views of layout fragment_main_new (hand-written binding, see BaseBinding). */
public abstract class FragmentMainNewBinding extends BaseBinding {

    protected FragmentMainNewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
