/*
 * Binds activity_inform by finding each view by id under root. The two includes go through
 * DataBindingUtil.bind, so they arrive as binding objects rather than plain views, in the
 * superclass's parameter order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.uni.android.R;

public class ActivityInformBindingImpl extends ActivityInformBinding {

    public ActivityInformBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                DataBindingUtil.bind(root.findViewById(R.id.include_title)),
                root.findViewById(R.id.refresh),
                root.findViewById(R.id.rv_main),
                DataBindingUtil.bind(root.findViewById(R.id.rl_no_content)));
    }
}
