/*
 * Binds activity_quality_insp_guide, which exposes no views beyond the root, so only component and
 * root go up.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityQualityInspGuideBindingImpl extends ActivityQualityInspGuideBinding {

    public ActivityQualityInspGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
