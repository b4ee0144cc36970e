/*
 * Concrete binding for item_quality_inspector_add. It forwards only the component and root, since
 * its base has no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQualityInspectorAddBindingImpl extends ItemQualityInspectorAddBinding {

    public ItemQualityInspectorAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
