/*
 * Concrete binding for item_user_role; it only forwards the component and root view to its base
 * class, which keeps no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemUserRoleBindingImpl extends ItemUserRoleBinding {

    public ItemUserRoleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
