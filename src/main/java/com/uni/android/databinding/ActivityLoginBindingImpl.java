/*
 * Looks up the account field, the password field and the login button by id under root, and hands
 * them on in the superclass constructor's order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.et_account),
                root.findViewById(R.id.et_password),
                root.findViewById(R.id.btn_login));
    }
}
