package com.uni.android.databinding;

import android.view.View;

/** Views of layout item_image_item (hand-written binding, see BaseBinding). */
public abstract class ItemImageItemBinding extends BaseBinding {

    protected ItemImageItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
