/*
 * Looks up the RecyclerView and both buttons under the root by id and forwards them in list,
 * cancel, confirm order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class DialogBaseSelectBindingImpl extends DialogBaseSelectBinding {

    public DialogBaseSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An id that is not found passes null into the matching field instead of failing here.
        super(bindingComponent, root,
                root.findViewById(R.id.rv_list),
                root.findViewById(R.id.btn_cancel),
                root.findViewById(R.id.btn_confirm));
    }
}
