/*
 * Holds three views of the login layout as final fields: two EditTexts, for account and password,
 * and the login Button. Each is set once by the constructor from what the subclass finds.
 */
package com.uni.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Views of layout activity_login (hand-written binding, see BaseBinding). */
public abstract class ActivityLoginBinding extends BaseBinding {

    public final EditText etAccount;
    public final EditText etPassword;
    public final Button btnLogin;

    protected ActivityLoginBinding(Object bindingComponent, View root,
            EditText etAccount, EditText etPassword, Button btnLogin) {
        super(bindingComponent, root);
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.btnLogin = btnLogin;
    }
}
