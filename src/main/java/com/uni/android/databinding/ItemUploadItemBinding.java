/*
 * Holds the cover image and the title and status text views of one upload row as final fields, set
 * once by the constructor.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of layout item_upload_item (hand-written binding, see BaseBinding). */
public abstract class ItemUploadItemBinding extends BaseBinding {

    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvStatus;

    /**
     * Views are stored as given, so a missing one stays null; the two TextViews are told apart
     * only by their position.
     */
    protected ItemUploadItemBinding(Object bindingComponent, View root, ImageView ivCover,
            TextView tvTitle, TextView tvStatus) {
        super(bindingComponent, root);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
    }
}
