/*
 * Holds the views of layout_main: a NoScrollViewPager for the pages and the TextViews tvHome,
 * tvSign, tvSos and tvExit. The constructor stores each one once, in parameter order, and all of
 * the fields are final.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.TextView;

import com.uni.android.view.NoScrollViewPager;

/** Views of layout layout_main (hand-written binding, see BaseBinding). */
public abstract class LayoutMainBinding extends BaseBinding {

    public final NoScrollViewPager myViewpager;
    public final TextView tvHome;
    public final TextView tvSign;
    public final TextView tvSos;
    public final TextView tvExit;

    protected LayoutMainBinding(Object bindingComponent, View root, NoScrollViewPager myViewpager,
            TextView tvHome, TextView tvSign, TextView tvSos, TextView tvExit) {
        super(bindingComponent, root);
        this.myViewpager = myViewpager;
        this.tvHome = tvHome;
        this.tvSign = tvSign;
        this.tvSos = tvSos;
        this.tvExit = tvExit;
    }
}
