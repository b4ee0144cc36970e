/*
 * Concrete binding for fragment_quality_standard. It looks up no views and passes only the
 * component and root to a base that has no view fields.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentQualityStandardBindingImpl extends FragmentQualityStandardBinding {

    public FragmentQualityStandardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
