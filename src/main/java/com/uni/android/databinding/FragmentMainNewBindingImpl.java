/*
 * Concrete binding for fragment_main_new. It forwards only the component and root, because
 * FragmentMainNewBinding has no view fields to fill.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMainNewBindingImpl extends FragmentMainNewBinding {

    public FragmentMainNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
