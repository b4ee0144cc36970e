/*
 * Concrete binding for include_reload. It passes only the component and root, since
 * IncludeReloadBinding has no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeReloadBindingImpl extends IncludeReloadBinding {

    public IncludeReloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
