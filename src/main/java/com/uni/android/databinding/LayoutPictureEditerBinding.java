package com.uni.android.databinding;

import android.view.View;

/** Views of layout layout_picture_editer (hand-written binding, see BaseBinding). */
public abstract class LayoutPictureEditerBinding extends BaseBinding {

    protected LayoutPictureEditerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
