/*
 * Finds the title-bar include and the two buttons by id under root. The include is bound with
 * DataBindingUtil.bind, so it reaches the superclass as an IncludeTitleBarBinding rather than a
 * View.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.uni.android.R;

public class ActivityQualityInspectorBindingImpl extends ActivityQualityInspectorBinding {

    public ActivityQualityInspectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                DataBindingUtil.bind(root.findViewById(R.id.include_title)),
                root.findViewById(R.id.btn_download),
                root.findViewById(R.id.btn_upload));
    }
}
