package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_quality_inspector_add (hand-written binding, see BaseBinding). */
public abstract class ItemQualityInspectorAddBinding extends BaseBinding {

    protected ItemQualityInspectorAddBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
