/*
 * Holds one project row's name and next text views as final fields, set once by the constructor
 * from views a subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.TextView;

/** Views of layout item_project_item (hand-written binding, see BaseBinding). */
public abstract class ItemProjectItemBinding extends BaseBinding {

    public final TextView tvName;
    public final TextView tvNext;

    /**
     * Both parameters are TextViews, so they are matched only by position, and neither is
     * null-checked.
     */
    protected ItemProjectItemBinding(Object bindingComponent, View root,
            TextView tvName, TextView tvNext) {
        super(bindingComponent, root);
        this.tvName = tvName;
        this.tvNext = tvNext;
    }
}
