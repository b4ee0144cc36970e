/*
 * Holds final references to one item_inform row's container, its state image, and its title,
 * grade, writer, write time and read count text views. Each is set once by the constructor from
 * views a subclass passes in, and none can be reassigned.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of layout item_inform (hand-written binding, see BaseBinding). */
public abstract class ItemInformBinding extends BaseBinding {

    public final LinearLayout llView;
    public final ImageView imState;
    public final TextView tvTitle;
    public final TextView tvGrade;
    public final TextView tvWriteUser;
    public final TextView tvWriteTime;
    public final TextView tvReadCount;

    /**
     * Five TextViews follow one another, so only their position decides which field gets which
     * view, and none of them is null-checked.
     */
    protected ItemInformBinding(Object bindingComponent, View root, LinearLayout llView,
            ImageView imState, TextView tvTitle, TextView tvGrade, TextView tvWriteUser,
            TextView tvWriteTime, TextView tvReadCount) {
        super(bindingComponent, root);
        this.llView = llView;
        this.imState = imState;
        this.tvTitle = tvTitle;
        this.tvGrade = tvGrade;
        this.tvWriteUser = tvWriteUser;
        this.tvWriteTime = tvWriteTime;
        this.tvReadCount = tvReadCount;
    }
}
