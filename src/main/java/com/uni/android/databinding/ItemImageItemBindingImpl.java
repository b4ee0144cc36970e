/*
 * Concrete binding for item_image_item. It looks up no views, since ItemImageItemBinding declares
 * none.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemImageItemBindingImpl extends ItemImageItemBinding {

    public ItemImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
