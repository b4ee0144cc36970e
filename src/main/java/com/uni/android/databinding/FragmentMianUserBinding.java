/*
 * Keeps final references to a user panel's container, head image, and its name, phone, code and
 * logout text views. Each is set once by the constructor from views a subclass supplies.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of layout fragment_mian_user (hand-written binding, see BaseBinding). */
public abstract class FragmentMianUserBinding extends BaseBinding {

    public final LinearLayout llUser;
    public final ImageView ivHead;
    public final TextView tvUserName;
    public final TextView tvUserPhone;
    public final TextView tvUserCode;
    public final TextView tvLogout;

    /**
     * No argument is checked, so a view the subclass could not find stays null, and none of the
     * fields can be reassigned later.
     */
    protected FragmentMianUserBinding(Object bindingComponent, View root,
            LinearLayout llUser, ImageView ivHead, TextView tvUserName, TextView tvUserPhone, TextView tvUserCode, TextView tvLogout) {
        super(bindingComponent, root);
        this.llUser = llUser;
        this.ivHead = ivHead;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
        this.tvUserCode = tvUserCode;
        this.tvLogout = tvLogout;
    }
}
