/*
 * Finds the group title text view under the root by id and passes it on; an id that is not found
 * leaves the field null.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemDownloadGroupBindingImpl extends ItemDownloadGroupBinding {

    public ItemDownloadGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.tv_group_title));
    }
}
