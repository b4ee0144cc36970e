/*
 * Concrete binding for item_quality_inspector. It looks up no views and passes only the component
 * and root.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQualityInspectorBindingImpl extends ItemQualityInspectorBinding {

    public ItemQualityInspectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
