/*
 * Holds the title and status text views of one download row as final fields, set once from views a
 * subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.TextView;

/** Views of layout item_download_item (hand-written binding, see BaseBinding). */
public abstract class ItemDownloadItemBinding extends BaseBinding {

    public final TextView tvTitle;
    public final TextView tvStatus;

    /**
     * Neither view is null-checked, and the two TextView parameters are told apart only by
     * position.
     */
    protected ItemDownloadItemBinding(Object bindingComponent, View root, TextView tvTitle,
            TextView tvStatus) {
        super(bindingComponent, root);
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
    }
}
