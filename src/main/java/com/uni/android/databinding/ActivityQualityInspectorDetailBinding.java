package com.uni.android.databinding;

import android.view.View;

/** Views of layout activity_quality_inspector_detail (hand-written binding, see BaseBinding). */
public abstract class ActivityQualityInspectorDetailBinding extends BaseBinding {

    protected ActivityQualityInspectorDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
