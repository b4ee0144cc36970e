package com.uni.android.databinding;

import android.view.View;

/** Views of layout activity_quality_inspector_add (hand-written binding, see BaseBinding). */
public abstract class ActivityQualityInspectorAddBinding extends BaseBinding {

    protected ActivityQualityInspectorAddBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
