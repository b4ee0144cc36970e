/*
 * Stores the login user and the user info, one row of each, in the app's database
 * (App.getDaoConfig()). A database error is logged; a load then gives null, as when nothing is
 * stored.
 */
package com.uni.android.bean.User;

import android.util.Log;

import com.uni.android.app.App;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class UserModel {

    private static final String TAG = "UserModel";

    private DbManager db() throws DbException {
        return x.getDb(App.getDaoConfig());
    }

    public LoginUser loadLoginUser() {
        try {
            return db().findFirst(LoginUser.class);
        } catch (DbException e) {
            Log.e(TAG, "loadLoginUser", e);
            return null;
        }
    }

    //保存登录账号, 替换原有的
    public void saveLoginUser(LoginUser loginUser) {
        try {
            db().delete(LoginUser.class);
            db().save(loginUser);
        } catch (DbException e) {
            Log.e(TAG, "saveLoginUser", e);
        }
    }

    public UserInfo loadUserInfo() {
        try {
            return db().findFirst(UserInfo.class);
        } catch (DbException e) {
            Log.e(TAG, "loadUserInfo", e);
            return null;
        }
    }

    /**
     * A user info without a database id (a new login) replaces the stored one; one loaded from
     * the database, or given its id with setDbId, updates that row.
     */
    public void saveUserInfo(UserInfo userInfo) {
        try {
            if (userInfo.getDbId() == 0) {
                db().delete(UserInfo.class);
            }
            db().saveOrUpdate(userInfo);
        } catch (DbException e) {
            Log.e(TAG, "saveUserInfo", e);
        }
    }

    //退出登录: 清除登录账号与用户信息
    public void deleteAll() {
        try {
            db().delete(UserInfo.class);
            db().delete(LoginUser.class);
        } catch (DbException e) {
            Log.e(TAG, "deleteAll", e);
        }
    }
}
