package com.uni.android.databinding;

import android.view.View;

/** Views of layout dialog_number (hand-written binding, see BaseBinding). */
public abstract class DialogNumberBinding extends BaseBinding {

    protected DialogNumberBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
