package com.uni.android.databinding;

import android.view.View;

/** Views of layout activity_quality_insp_guide (hand-written binding, see BaseBinding). */
public abstract class ActivityQualityInspGuideBinding extends BaseBinding {

    protected ActivityQualityInspGuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
