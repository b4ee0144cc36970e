/*
 * Binds activity_quality_inspector_collec, whose binding exposes no views beyond the root, so only
 * component and root are passed up.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityQualityInspectorCollecBindingImpl extends ActivityQualityInspectorCollecBinding {

    public ActivityQualityInspectorCollecBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
