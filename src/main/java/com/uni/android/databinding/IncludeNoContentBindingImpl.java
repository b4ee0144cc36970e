/*
 * Uses the inflated root itself as the RelativeLayout container and finds the tips text view under
 * it by id.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class IncludeNoContentBindingImpl extends IncludeNoContentBinding {

    public IncludeNoContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The cast requires the layout's root element to be a RelativeLayout; any other root
        // throws ClassCastException.
        super(bindingComponent, root,
                (RelativeLayout) root,
                root.findViewById(R.id.tv_tips));
    }
}
