/*
 * Holds the views of activity_table_room as final fields. These are a nested title-bar binding,
 * four EditTexts (edThisEnd, edNewStart, edNewEnd, edLoss), two TextViews, the btnCamera and
 * btnSubmit buttons, the ivScan image and the llFeesObject layout.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of layout activity_table_room (hand-written binding, see BaseBinding). */
public abstract class ActivityTableRoomBinding extends BaseBinding {

    public final IncludeTitleBarBinding includeTitle;
    public final TextView tvData;
    public final EditText edThisEnd;
    public final Button btnCamera;
    public final ImageView ivScan;
    public final EditText edNewStart;
    public final EditText edNewEnd;
    public final EditText edLoss;
    public final LinearLayout llFeesObject;
    public final TextView tvFeesObject;
    public final Button btnSubmit;

    /**
     * Takes the eleven views in this fixed order and stores each once. With four EditTexts and two
     * Buttons among them, the subclass must keep the order exactly, since a swapped pair of
     * same-typed arguments still compiles.
     */
    protected ActivityTableRoomBinding(Object bindingComponent, View root,
            IncludeTitleBarBinding includeTitle, TextView tvData, EditText edThisEnd,
            Button btnCamera, ImageView ivScan, EditText edNewStart, EditText edNewEnd,
            EditText edLoss, LinearLayout llFeesObject, TextView tvFeesObject, Button btnSubmit) {
        super(bindingComponent, root);
        this.includeTitle = includeTitle;
        this.tvData = tvData;
        this.edThisEnd = edThisEnd;
        this.btnCamera = btnCamera;
        this.ivScan = ivScan;
        this.edNewStart = edNewStart;
        this.edNewEnd = edNewEnd;
        this.edLoss = edLoss;
        this.llFeesObject = llFeesObject;
        this.tvFeesObject = tvFeesObject;
        this.btnSubmit = btnSubmit;
    }
}
