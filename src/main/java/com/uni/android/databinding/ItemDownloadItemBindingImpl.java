/*
 * Looks up the row's title and status text views under the root by id and passes them in that
 * order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemDownloadItemBindingImpl extends ItemDownloadItemBinding {

    public ItemDownloadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Both are TextViews, so swapping the two ids would compile and bind each field to the
        // other view.
        super(bindingComponent, root,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_status));
    }
}
