package com.uni.android.databinding;

import android.view.View;

/** Layout item_upload_footer: a spacer after each group, with no views that code reads. */
public abstract class ItemUploadFooterBinding extends BaseBinding {

    protected ItemUploadFooterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
