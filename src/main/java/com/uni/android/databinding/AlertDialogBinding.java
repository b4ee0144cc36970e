/*
 * Holds final references to the title, message and two button views of an alert dialog. They are
 * set once by the constructor from the views a subclass looks up.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Views of layout alert_dialog (hand-written binding, see BaseBinding). */
public abstract class AlertDialogBinding extends BaseBinding {

    public final TextView tvTitle;
    public final TextView tvMsg;
    public final Button btnNeg;
    public final Button btnPos;

    /**
     * Views are stored as given with no null checks, so one the subclass could not find stays null
     * in its field.
     */
    protected AlertDialogBinding(Object bindingComponent, View root, TextView tvTitle, TextView tvMsg,
            Button btnNeg, Button btnPos) {
        super(bindingComponent, root);
        this.tvTitle = tvTitle;
        this.tvMsg = tvMsg;
        this.btnNeg = btnNeg;
        this.btnPos = btnPos;
    }
}
