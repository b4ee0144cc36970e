/*
 * Holds one list row's name text view and selection check box as final fields, set once from the
 * views a subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/** Views of layout item_base_select (layout-v21; hand-written binding, see BaseBinding). */
public abstract class ItemBaseSelectBinding extends BaseBinding {

    public final TextView tvName;
    public final CheckBox cbSelect;

    /**
     * Views are stored as given, so a missing one stays null.
     */
    protected ItemBaseSelectBinding(Object bindingComponent, View root, TextView tvName, CheckBox cbSelect) {
        super(bindingComponent, root);
        this.tvName = tvName;
        this.cbSelect = cbSelect;
    }
}
