package com.uni.android.databinding;

import android.view.View;

/** Views of layout fragment_quality_standard (hand-written binding, see BaseBinding). */
public abstract class FragmentQualityStandardBinding extends BaseBinding {

    protected FragmentQualityStandardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
