/*
 * Finds the WebView by id and binds the included title bar through DataBindingUtil.bind, so
 * myInclude holds a binding object rather than a plain view.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.uni.android.R;

public class LayoutWebviewBindingImpl extends LayoutWebviewBinding {

    public LayoutWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                DataBindingUtil.bind(root.findViewById(R.id.my_include)),
                root.findViewById(R.id.wv_myweb));
    }
}
