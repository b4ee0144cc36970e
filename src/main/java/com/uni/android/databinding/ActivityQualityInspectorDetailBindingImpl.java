/*
 * Binds activity_quality_inspector_detail, whose binding exposes no views beyond the root, so only
 * component and root are passed up.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityQualityInspectorDetailBindingImpl extends ActivityQualityInspectorDetailBinding {

    public ActivityQualityInspectorDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
