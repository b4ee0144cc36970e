package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_user_role (hand-written binding, see BaseBinding). */
public abstract class ItemUserRoleBinding extends BaseBinding {

    protected ItemUserRoleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
