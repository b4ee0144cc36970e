/*
 * Binds activity_quality_inspector_add, whose binding exposes no views beyond the root, passing
 * only component and root.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityQualityInspectorAddBindingImpl extends ActivityQualityInspectorAddBinding {

    public ActivityQualityInspectorAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
