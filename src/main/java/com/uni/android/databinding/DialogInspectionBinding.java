/*
 * Keeps final references to an inspection dialog's download task and upload task text views and
 * its cancel button. They are set once from views a subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Views of layout dialog_inspection (hand-written binding, see BaseBinding). */
public abstract class DialogInspectionBinding extends BaseBinding {

    public final TextView tvDownloadTask;
    public final TextView tvUploadTask;
    public final Button btCancel;

    /**
     * No view is null-checked, so a missing one stays null in its field.
     */
    protected DialogInspectionBinding(Object bindingComponent, View root, TextView tvDownloadTask,
            TextView tvUploadTask, Button btCancel) {
        super(bindingComponent, root);
        this.tvDownloadTask = tvDownloadTask;
        this.tvUploadTask = tvUploadTask;
        this.btCancel = btCancel;
    }
}
