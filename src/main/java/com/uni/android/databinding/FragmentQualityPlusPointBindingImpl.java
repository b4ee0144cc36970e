/*
 * Concrete binding for fragment_quality_plus_point. It forwards only the component and root, since
 * its base declares no view fields to look up.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentQualityPlusPointBindingImpl extends FragmentQualityPlusPointBinding {

    public FragmentQualityPlusPointBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
