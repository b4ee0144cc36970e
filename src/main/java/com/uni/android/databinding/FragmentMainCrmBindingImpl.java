/*
 * Looks up seven views of the main CRM fragment under the root by id and passes them to
 * FragmentMainCrmBinding in the constructor's parameter order.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class FragmentMainCrmBindingImpl extends FragmentMainCrmBinding {

    public FragmentMainCrmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Order is positional: tv_title and tv_scan share a type, so swapping them would compile
        // and bind the wrong views, while a view of the wrong class throws ClassCastException.
        super(bindingComponent, root,
                root.findViewById(R.id.iv_user_img),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_scan),
                root.findViewById(R.id.ts_news),
                root.findViewById(R.id.tv_more_news),
                root.findViewById(R.id.refresh),
                root.findViewById(R.id.ll_menu));
    }
}
