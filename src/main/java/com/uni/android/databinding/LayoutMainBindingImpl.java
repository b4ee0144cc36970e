/*
 * Looks up the pager and the four text views of layout_main by id in the root and hands them to
 * LayoutMainBinding in constructor order. If an id is absent from the root, findViewById returns
 * null and that field stays null.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class LayoutMainBindingImpl extends LayoutMainBinding {

    public LayoutMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.my_viewpager),
                root.findViewById(R.id.tv_home),
                root.findViewById(R.id.tv_sign),
                root.findViewById(R.id.tv_sos),
                root.findViewById(R.id.tv_exit));
    }
}
