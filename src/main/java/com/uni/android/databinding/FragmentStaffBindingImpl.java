/*
 * Concrete binding for fragment_staff. It looks up nothing, because FragmentStaffBinding declares
 * no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentStaffBindingImpl extends FragmentStaffBinding {

    public FragmentStaffBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
