package com.uni.android.databinding;

import android.view.View;

/** Views of layout fragment_staff (hand-written binding, see BaseBinding). */
public abstract class FragmentStaffBinding extends BaseBinding {

    protected FragmentStaffBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
