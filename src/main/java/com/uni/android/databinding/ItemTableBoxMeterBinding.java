/*
 * Holds final references to one meter row's button and its room name, room sign, meter name, end
 * degree, dosage and meter date text views. Each is set once by the constructor from views a
 * subclass looks up, and none can be reassigned afterwards.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Views of layout item_table_box_meter (hand-written binding, see BaseBinding). */
public abstract class ItemTableBoxMeterBinding extends BaseBinding {

    public final Button btnMeter;
    public final TextView tvRoomName;
    public final TextView tvRoomSign;
    public final TextView tvMeterName;
    public final TextView tvEndDegree;
    public final TextView tvDosage;
    public final TextView tvMeterDate;

    /**
     * Six TextViews follow the button, so their position alone maps each one to its field, and
     * none is null-checked.
     */
    protected ItemTableBoxMeterBinding(Object bindingComponent, View root, Button btnMeter,
            TextView tvRoomName, TextView tvRoomSign, TextView tvMeterName, TextView tvEndDegree,
            TextView tvDosage, TextView tvMeterDate) {
        super(bindingComponent, root);
        this.btnMeter = btnMeter;
        this.tvRoomName = tvRoomName;
        this.tvRoomSign = tvRoomSign;
        this.tvMeterName = tvMeterName;
        this.tvEndDegree = tvEndDegree;
        this.tvDosage = tvDosage;
        this.tvMeterDate = tvMeterDate;
    }
}
