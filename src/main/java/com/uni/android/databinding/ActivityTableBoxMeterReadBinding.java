/*
 * Holds the views of activity_table_box_meter_read as final fields. These are nested bindings for
 * the title bar and the empty-content placeholder, a TextView, two EditTexts, two Buttons, a
 * MaterialRefreshLayout and a RecyclerView. tvTableNum and tvTableName are EditTexts, so their
 * text can be edited.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;

/** Views of layout activity_table_box_meter_read (hand-written binding, see BaseBinding). */
public abstract class ActivityTableBoxMeterReadBinding extends BaseBinding {

    public final IncludeTitleBarBinding includeTitle;
    public final TextView tvTableType;
    public final EditText tvTableNum;
    public final EditText tvTableName;
    public final Button btnScan;
    public final Button btnSearch;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rvMeter;
    public final IncludeNoContentBinding rlNoContent;

    /**
     * The nine views are stored in the order given. The subclass must keep that order, because two
     * EditTexts and two Buttons share a type and a swapped pair would still compile.
     */
    protected ActivityTableBoxMeterReadBinding(Object bindingComponent, View root,
            IncludeTitleBarBinding includeTitle, TextView tvTableType, EditText tvTableNum,
            EditText tvTableName, Button btnScan, Button btnSearch, MaterialRefreshLayout refresh,
            RecyclerView rvMeter, IncludeNoContentBinding rlNoContent) {
        super(bindingComponent, root);
        this.includeTitle = includeTitle;
        this.tvTableType = tvTableType;
        this.tvTableNum = tvTableNum;
        this.tvTableName = tvTableName;
        this.btnScan = btnScan;
        this.btnSearch = btnSearch;
        this.refresh = refresh;
        this.rvMeter = rvMeter;
        this.rlNoContent = rlNoContent;
    }
}
