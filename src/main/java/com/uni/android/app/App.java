/*
 * The Application: keeps itself for getApplication(), initialises xUtils, and holds the one
 * database configuration that every model of the app opens with x.getDb(App.getDaoConfig()).
 */
package com.uni.android.app;

import android.app.Application;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import org.xutils.DbManager;
import org.xutils.x;

public class App extends Application {

    private static final String DB_NAME = "uni_android.db";

    private static App sApplication;
    private static DbManager.DaoConfig sDaoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        x.Ext.init(this);
        AppUpdateUtils.init(this);
        // 库放在本应用的数据库目录, 全应用(用户信息、品质督查)共用这一个库
        sDaoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbDir(getDatabasePath(DB_NAME).getParentFile())
                .setDbVersion(1)
                .setAllowTransaction(true);
    }

    public static App getApplication() {
        return sApplication;
    }

    public static DbManager.DaoConfig getDaoConfig() {
        return sDaoConfig;
    }
}
