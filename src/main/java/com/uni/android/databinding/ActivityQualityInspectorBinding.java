/*
 * Keeps the views of activity_quality_inspector that callers use: a nested title-bar binding and
 * the two buttons btnDownload and btnUpload. All three are final and assigned once in the
 * constructor.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;

/** Views of layout activity_quality_inspector (hand-written binding, see BaseBinding). */
public abstract class ActivityQualityInspectorBinding extends BaseBinding {

    public final IncludeTitleBarBinding includeTitle;
    public final Button btnDownload;
    public final Button btnUpload;

    protected ActivityQualityInspectorBinding(Object bindingComponent, View root,
            IncludeTitleBarBinding includeTitle, Button btnDownload, Button btnUpload) {
        super(bindingComponent, root);
        this.includeTitle = includeTitle;
        this.btnDownload = btnDownload;
        this.btnUpload = btnUpload;
    }
}
