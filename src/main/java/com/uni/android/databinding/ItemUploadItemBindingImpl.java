/*
 * Binds an upload list item: it finds the cover image, title and status views in the root by id
 * and passes them to ItemUploadItemBinding's constructor.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemUploadItemBindingImpl extends ItemUploadItemBinding {

    public ItemUploadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.iv_cover),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_status));
    }
}
