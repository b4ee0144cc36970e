package com.uni.android.databinding;

import android.view.View;

/** Views of layout activity_inform_detail (hand-written binding, see BaseBinding). */
public abstract class ActivityInformDetailBinding extends BaseBinding {

    protected ActivityInformDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
