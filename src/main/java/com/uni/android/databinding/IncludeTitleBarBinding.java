/*
 * Exposes the toolbar and its title text view as final fields. They are assigned once from the
 * views a subclass supplies and cannot change afterwards.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** Views of layout include_title_bar (hand-written binding, see BaseBinding). */
public abstract class IncludeTitleBarBinding extends BaseBinding {

    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * Both views are stored without null checks, so one that was not found stays null.
     */
    protected IncludeTitleBarBinding(Object bindingComponent, View root, Toolbar toolbar,
            TextView toolbarTitle) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
