/*
 * Concrete binding for item_download_footer. It passes only the component and root, because its
 * base reads no views.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDownloadFooterBindingImpl extends ItemDownloadFooterBinding {

    public ItemDownloadFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
