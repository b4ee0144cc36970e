/*
 * Holds final references to a meter box group's container and its type, number, name and address
 * text views. They are set once by the constructor from views a subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of layout item_table_box_meter_list (hand-written binding, see BaseBinding). */
public abstract class ItemTableBoxMeterListBinding extends BaseBinding {

    public final LinearLayout llContainer;
    public final TextView tvBoxType;
    public final TextView tvBoxNum;
    public final TextView tvBoxName;
    public final TextView tvBoxAddress;

    /**
     * None of the views is null-checked, and the four TextViews are matched to fields by position
     * only.
     */
    protected ItemTableBoxMeterListBinding(Object bindingComponent, View root,
            LinearLayout llContainer, TextView tvBoxType, TextView tvBoxNum, TextView tvBoxName,
            TextView tvBoxAddress) {
        super(bindingComponent, root);
        this.llContainer = llContainer;
        this.tvBoxType = tvBoxType;
        this.tvBoxNum = tvBoxNum;
        this.tvBoxName = tvBoxName;
        this.tvBoxAddress = tvBoxAddress;
    }
}
