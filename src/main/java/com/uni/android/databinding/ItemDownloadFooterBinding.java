package com.uni.android.databinding;

import android.view.View;

/** Layout item_download_footer: a spacer after each group, with no views that code reads. */
public abstract class ItemDownloadFooterBinding extends BaseBinding {

    protected ItemDownloadFooterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
