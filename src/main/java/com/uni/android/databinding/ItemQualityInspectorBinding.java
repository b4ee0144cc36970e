package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_quality_inspector (hand-written binding, see BaseBinding). */
public abstract class ItemQualityInspectorBinding extends BaseBinding {

    protected ItemQualityInspectorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
