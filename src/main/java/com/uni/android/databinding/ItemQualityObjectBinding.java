package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_quality_object (hand-written binding, see BaseBinding). */
public abstract class ItemQualityObjectBinding extends BaseBinding {

    protected ItemQualityObjectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
