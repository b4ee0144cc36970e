/*
 * Concrete binding for dialog_number that looks up no views. It passes only the component and
 * root, since DialogNumberBinding declares no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogNumberBindingImpl extends DialogNumberBinding {

    public DialogNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
