/*
 * Holds the views of layout_download: the included title bar's binding, the main RecyclerView and
 * the included empty-state binding. The constructor sets each one once, and the fields are final
 * afterwards; LayoutDownloadBindingImpl looks them up in the root.
 */
package com.uni.android.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Views of layout layout_download (hand-written binding, see BaseBinding). */
public abstract class LayoutDownloadBinding extends BaseBinding {

    public final IncludeTitleBarBinding myInclude;
    public final RecyclerView rvMain;
    public final IncludeNoContentBinding includeNoContent;

    protected LayoutDownloadBinding(Object bindingComponent, View root,
            IncludeTitleBarBinding myInclude, RecyclerView rvMain,
            IncludeNoContentBinding includeNoContent) {
        super(bindingComponent, root);
        this.myInclude = myInclude;
        this.rvMain = rvMain;
        this.includeNoContent = includeNoContent;
    }
}
