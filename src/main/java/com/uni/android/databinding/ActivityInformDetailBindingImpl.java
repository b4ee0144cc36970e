/*
 * Binds activity_inform_detail, which exposes no views beyond the root, by passing component and
 * root straight up.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityInformDetailBindingImpl extends ActivityInformDetailBinding {

    public ActivityInformDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
