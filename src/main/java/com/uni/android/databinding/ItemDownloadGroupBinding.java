/*
 * Keeps the group title text view of a download list header as a final field, set once by the
 * constructor.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.TextView;

/** Views of layout item_download_group (hand-written binding, see BaseBinding). */
public abstract class ItemDownloadGroupBinding extends BaseBinding {

    public final TextView tvGroupTitle;

    /**
     * The view is stored as given without a null check.
     */
    protected ItemDownloadGroupBinding(Object bindingComponent, View root, TextView tvGroupTitle) {
        super(bindingComponent, root);
        this.tvGroupTitle = tvGroupTitle;
    }
}
