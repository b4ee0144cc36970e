/*
 * Looks up nine views by id under root and passes them in the superclass's parameter order.
 * tv_table_num before tv_table_name and btn_scan before btn_search matter, since each pair shares
 * a type. The two includes go through DataBindingUtil.bind.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.uni.android.R;

public class ActivityTableBoxMeterReadBindingImpl extends ActivityTableBoxMeterReadBinding {

    public ActivityTableBoxMeterReadBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                DataBindingUtil.bind(root.findViewById(R.id.include_title)),
                root.findViewById(R.id.tv_table_type),
                root.findViewById(R.id.tv_table_num),
                root.findViewById(R.id.tv_table_name),
                root.findViewById(R.id.btn_scan),
                root.findViewById(R.id.btn_search),
                root.findViewById(R.id.refresh),
                root.findViewById(R.id.rv_meter),
                DataBindingUtil.bind(root.findViewById(R.id.rl_no_content)));
    }
}
