/*
 * Exposes a selection dialog's list and its cancel and confirm buttons as final fields. They are
 * assigned once by the constructor from views a subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

/** Views of layout dialog_base_select (hand-written binding, see BaseBinding). */
public abstract class DialogBaseSelectBinding extends BaseBinding {

    public final RecyclerView rvList;
    public final Button btnCancel;
    public final Button btnConfirm;

    /**
     * Takes the views as given with no checks, so a view that was not found is stored as null.
     */
    protected DialogBaseSelectBinding(Object bindingComponent, View root, RecyclerView rvList,
            Button btnCancel, Button btnConfirm) {
        super(bindingComponent, root);
        this.rvList = rvList;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
