/*
 * Concrete binding for item_quality_object. It looks up no views, as ItemQualityObjectBinding
 * declares none.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQualityObjectBindingImpl extends ItemQualityObjectBinding {

    public ItemQualityObjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
