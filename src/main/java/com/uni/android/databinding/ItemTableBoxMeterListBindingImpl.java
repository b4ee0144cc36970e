/*
 * Uses the inflated root as the LinearLayout container and finds the four box text views under it
 * by id.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemTableBoxMeterListBindingImpl extends ItemTableBoxMeterListBinding {

    public ItemTableBoxMeterListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root,
                (LinearLayout) root,
                root.findViewById(R.id.tv_box_type),
                root.findViewById(R.id.tv_box_num),
                root.findViewById(R.id.tv_box_name),
                root.findViewById(R.id.tv_box_address));
    }
}
