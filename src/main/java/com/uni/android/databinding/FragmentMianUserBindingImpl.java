/*
 * Finds the six user panel views under the root by id and hands them to FragmentMianUserBinding in
 * parameter order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class FragmentMianUserBindingImpl extends FragmentMianUserBinding {

    public FragmentMianUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four TextViews follow one another, so their order alone decides which field gets which
        // view; reordering them still compiles but binds the wrong views.
        super(bindingComponent, root,
                root.findViewById(R.id.ll_user),
                root.findViewById(R.id.iv_head),
                root.findViewById(R.id.tv_user_name),
                root.findViewById(R.id.tv_user_phone),
                root.findViewById(R.id.tv_user_code),
                root.findViewById(R.id.tv_logout));
    }
}
