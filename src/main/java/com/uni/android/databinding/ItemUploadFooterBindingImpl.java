/*
 * Concrete binding for item_upload_footer. It passes only the component and root, because its base
 * reads no views.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemUploadFooterBindingImpl extends ItemUploadFooterBinding {

    public ItemUploadFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
