package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_quality_inspector_collect (hand-written binding, see BaseBinding). */
public abstract class ItemQualityInspectorCollectBinding extends BaseBinding {

    protected ItemQualityInspectorCollectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
