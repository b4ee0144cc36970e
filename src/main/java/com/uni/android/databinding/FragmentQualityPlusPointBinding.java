package com.uni.android.databinding;

import android.view.View;

/** Views of layout fragment_quality_plus_point (hand-written binding, see BaseBinding). */
public abstract class FragmentQualityPlusPointBinding extends BaseBinding {

    protected FragmentQualityPlusPointBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
