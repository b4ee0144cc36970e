/*
 * Keeps the group title text view of an upload list header as a final field, set once by the
 * constructor.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.TextView;

/** Views of layout item_upload_group (hand-written binding, see BaseBinding). */
public abstract class ItemUploadGroupBinding extends BaseBinding {

    public final TextView tvGroupTitle;

    /**
     * The view is stored as given, with no null check.
     */
    protected ItemUploadGroupBinding(Object bindingComponent, View root, TextView tvGroupTitle) {
        super(bindingComponent, root);
        this.tvGroupTitle = tvGroupTitle;
    }
}
