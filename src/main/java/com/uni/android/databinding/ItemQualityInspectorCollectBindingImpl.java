/*
 * Concrete binding for item_quality_inspector_collect. It forwards only the component and root to
 * a base without view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQualityInspectorCollectBindingImpl extends ItemQualityInspectorCollectBinding {

    public ItemQualityInspectorCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
