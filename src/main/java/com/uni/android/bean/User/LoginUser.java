/*
 * The account last signed in with, kept until logout; with a stored UserInfo it lets the launch
 * screen skip the login screen, which it can also fill the account in from.
 */
package com.uni.android.bean.User;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LoginUser")
public class LoginUser {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "account")
    private String account;
    @Column(name = "password")
    private String password;

    public LoginUser() {
    }

    public LoginUser(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
