/*
 * Looks up each view of the inflated table room layout by id and passes them, in order, to the
 * ActivityTableRoomBinding constructor. The included title view is wrapped in its own binding
 * through DataBindingUtil.bind rather than passed as a raw view.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.uni.android.R;

public class ActivityTableRoomBindingImpl extends ActivityTableRoomBinding {

    public ActivityTableRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Arguments are positional, so their order must match the superclass constructor.
        // findViewById takes each target type from its parameter, so a view of another class
        // throws ClassCastException here, and an id that is not found passes null.
        super(bindingComponent, root,
                DataBindingUtil.bind(root.findViewById(R.id.include_title)),
                root.findViewById(R.id.tv_data),
                root.findViewById(R.id.ed_this_end),
                root.findViewById(R.id.btn_camera),
                root.findViewById(R.id.iv_scan),
                root.findViewById(R.id.ed_new_start),
                root.findViewById(R.id.ed_new_end),
                root.findViewById(R.id.ed_loss),
                root.findViewById(R.id.ll_fees_object),
                root.findViewById(R.id.tv_fees_object),
                root.findViewById(R.id.btn_submit));
    }
}
