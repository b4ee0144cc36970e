/*
 * Finds the row's name and next text views under the root by id and passes them in that order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemProjectItemBindingImpl extends ItemProjectItemBinding {

    public ItemProjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Swapping the two ids still compiles but binds each field to the other view.
        super(bindingComponent, root,
                root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_next));
    }
}
