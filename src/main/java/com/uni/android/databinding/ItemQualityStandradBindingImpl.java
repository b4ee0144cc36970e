/*
 * Concrete binding for item_quality_standrad. It passes only the component and root, since its
 * base has no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQualityStandradBindingImpl extends ItemQualityStandradBinding {

    public ItemQualityStandradBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
