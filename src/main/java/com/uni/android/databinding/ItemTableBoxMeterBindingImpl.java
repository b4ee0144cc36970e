/*
 * Finds the meter button and six text views under the root by id and passes them to
 * ItemTableBoxMeterBinding in parameter order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemTableBoxMeterBindingImpl extends ItemTableBoxMeterBinding {

    public ItemTableBoxMeterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Because Button extends TextView, a button placed under one of the text view ids would
        // pass its cast, so only the order of ids guards which view each field gets.
        super(bindingComponent, root,
                root.findViewById(R.id.btn_meter),
                root.findViewById(R.id.tv_room_name),
                root.findViewById(R.id.tv_room_sign),
                root.findViewById(R.id.tv_meter_name),
                root.findViewById(R.id.tv_end_degree),
                root.findViewById(R.id.tv_dosage),
                root.findViewById(R.id.tv_meter_date));
    }
}
