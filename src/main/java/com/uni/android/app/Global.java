/*
 * App-wide state that outlives the process: clock-in state, the password of the signed-in user,
 * the track tasks that keep location reporting on (a JSON array of task ids), the current
 * organisation's name and the corp id sent in the corp-id headers. Kept in SharedPreferences.
 */
package com.uni.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.uni.android.R;

public class Global {

    private static final Global sInstance = new Global();

    private Global() {
    }

    public static Global getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return App.getApplication().getSharedPreferences("global", Context.MODE_PRIVATE);
    }

    //是否已签到(上班打卡)
    public boolean getIsSign() {
        return prefs().getBoolean("isSign", false);
    }

    public void setIsSign(boolean isSign) {
        prefs().edit().putBoolean("isSign", isSign).apply();
    }

    public String getPassword() {
        return prefs().getString("password", "");
    }

    public void setPassword(String password) {
        prefs().edit().putString("password", password).apply();
    }

    //轨迹任务(JSON数组)
    public String getGfLocation() {
        return prefs().getString("gfLocation", "");
    }

    public void setGfLocation(String gfLocation) {
        prefs().edit().putString("gfLocation", gfLocation).apply();
    }

    public String getCommName() {
        return prefs().getString("commName", "");
    }

    public void setCommName(String commName) {
        prefs().edit().putString("commName", commName).apply();
    }

    /**
     * The corp id stored at login; before any login it is the login_corp setting.
     */
    public String getCorpId_Header() {
        return prefs().getString("corpId", App.getApplication().getString(R.string.login_corp));
    }

    public void setCorpId_Header(String corpId) {
        prefs().edit().putString("corpId", corpId).apply();
    }
}
