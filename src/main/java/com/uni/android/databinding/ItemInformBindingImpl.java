/*
 * Uses the inflated root as the row's LinearLayout and finds the state image and five text views
 * under it by id.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class ItemInformBindingImpl extends ItemInformBinding {

    public ItemInformBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The cast needs the item_inform root element to be a LinearLayout, or construction throws
        // ClassCastException; the text view ids must stay in the constructor's order.
        super(bindingComponent, root,
                (LinearLayout) root,
                root.findViewById(R.id.im_state),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_grade),
                root.findViewById(R.id.tv_write_user),
                root.findViewById(R.id.tv_write_time),
                root.findViewById(R.id.tv_read_count));
    }
}
