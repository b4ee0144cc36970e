/*
 * Concrete binding for layout_picture_editer; it only forwards the component and root view to its
 * base class.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutPictureEditerBindingImpl extends LayoutPictureEditerBinding {

    public LayoutPictureEditerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
