/*
 * Holds the views of activity_table_meter_list. The title bar and the empty-content placeholder
 * are nested bindings, alongside a MaterialRefreshLayout and a RecyclerView; each is a final field
 * set once by the constructor.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;

/** Views of layout activity_table_meter_list (hand-written binding, see BaseBinding). */
public abstract class ActivityTableMeterListBinding extends BaseBinding {

    public final IncludeTitleBarBinding includeTitle;
    public final MaterialRefreshLayout refresh;
    public final RecyclerView rvMain;
    public final IncludeNoContentBinding rlNoContent;

    /**
     * The argument order matches the fields, and the subclass supplies the views it looked up.
     */
    protected ActivityTableMeterListBinding(Object bindingComponent, View root,
            IncludeTitleBarBinding includeTitle, MaterialRefreshLayout refresh, RecyclerView rvMain,
            IncludeNoContentBinding rlNoContent) {
        super(bindingComponent, root);
        this.includeTitle = includeTitle;
        this.refresh = refresh;
        this.rvMain = rvMain;
        this.rlNoContent = rlNoContent;
    }
}
