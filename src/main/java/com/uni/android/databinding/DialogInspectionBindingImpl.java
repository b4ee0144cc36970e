/*
 * Finds the two task text views and the cancel button under the root by id and hands them on in
 * that order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class DialogInspectionBindingImpl extends DialogInspectionBinding {

    public DialogInspectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById takes its type from each parameter, so a view of another class throws
        // ClassCastException during construction.
        super(bindingComponent, root,
                root.findViewById(R.id.tv_download_task),
                root.findViewById(R.id.tv_upload_task),
                root.findViewById(R.id.bt_cancel));
    }
}
