/*
 * Finds the four alert dialog views under the root by id and passes them in title, message,
 * negative, positive order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class AlertDialogBindingImpl extends AlertDialogBinding {

    public AlertDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each lookup is cast to its parameter type, so a view of another class throws
        // ClassCastException.
        super(bindingComponent, root,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_msg),
                root.findViewById(R.id.btn_neg),
                root.findViewById(R.id.btn_pos));
    }
}
