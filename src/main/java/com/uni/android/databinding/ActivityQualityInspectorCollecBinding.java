package com.uni.android.databinding;

import android.view.View;

/** Views of layout activity_quality_inspector_collec (hand-written binding, see BaseBinding). */
public abstract class ActivityQualityInspectorCollecBinding extends BaseBinding {

    protected ActivityQualityInspectorCollecBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
