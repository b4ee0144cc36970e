/*
 * Holds final references to the main CRM fragment's user image, title, scan, news switcher,
 * more-news, refresh layout and menu views. Each is set once by the constructor from views a
 * subclass looks up, and none can be reassigned afterwards.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

/** Views of layout fragment_main_crm (hand-written binding, see BaseBinding). */
public abstract class FragmentMainCrmBinding extends BaseBinding {

    public final ImageView ivUserImg;
    public final TextView tvTitle;
    public final TextView tvScan;
    /**
     * A TextSwitcher holds two child views and switches to the other one when its text is set, so
     * the shown news changes through it rather than through a single TextView.
     */
    public final TextSwitcher tsNews;
    public final TextView tvMoreNews;
    /**
     * MaterialRefreshLayout comes from the com.cjj library, so this binding needs that library at
     * runtime.
     */
    public final MaterialRefreshLayout refresh;
    public final LinearLayout llMenu;

    /**
     * Views are stored as given with no null checks.
     */
    protected FragmentMainCrmBinding(Object bindingComponent, View root,
            ImageView ivUserImg, TextView tvTitle, TextView tvScan, TextSwitcher tsNews, TextView tvMoreNews, MaterialRefreshLayout refresh, LinearLayout llMenu) {
        super(bindingComponent, root);
        this.ivUserImg = ivUserImg;
        this.tvTitle = tvTitle;
        this.tvScan = tvScan;
        this.tsNews = tsNews;
        this.tvMoreNews = tvMoreNews;
        this.refresh = refresh;
        this.llMenu = llMenu;
    }
}
