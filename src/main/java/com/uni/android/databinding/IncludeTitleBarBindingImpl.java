/*
 * Treats the inflated root as the Toolbar and finds the title text view inside it by id.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.uni.android.R;

public class IncludeTitleBarBindingImpl extends IncludeTitleBarBinding {

    public IncludeTitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The cast assumes the layout's root element is an androidx Toolbar; any other root throws
        // ClassCastException during construction.
        super(bindingComponent, root,
                (Toolbar) root,
                root.findViewById(R.id.toolbar_title));
    }
}
