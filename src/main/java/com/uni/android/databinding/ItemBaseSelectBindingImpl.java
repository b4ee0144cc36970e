/*
 * Finds the row's name text view and check box under the root by id and passes them in that order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemBaseSelectBindingImpl extends ItemBaseSelectBinding {

    public ItemBaseSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each result is cast to its parameter type, so a view of another class under either id
        // throws ClassCastException here.
        super(bindingComponent, root,
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.cb_select));
    }
}
