package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_quality_standrad (hand-written binding, see BaseBinding). */
public abstract class ItemQualityStandradBinding extends BaseBinding {

    protected ItemQualityStandradBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
