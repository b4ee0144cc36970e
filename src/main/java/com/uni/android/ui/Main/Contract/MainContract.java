/*
 * Pairs the main portal screen's view and presenter. MainView exposes the screen actions: tab
 * switching, the clock-in dialog and sign in/out, opening mini-programs, web pages and maps, and
 * checking for updates. MainView extends BaseView, so a presenter can also show messages and
 * progress and post work.
 */
package com.uni.android.ui.Main.Contract;

import com.uni.android.ui.Base.BaseView;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONObject;

/**
 * 门户主页 (底部切换栏、打卡、小程序事件)
 */
public interface MainContract {

    interface MainView extends BaseView {

        void initListener();

        void initViewPager();

        //注册UniApp事件回调
        void initUniAppCallBak();

        /**
         * These take colour and drawable resource ids, not resolved values.
         */
        void setTvMainHomeTextColor(int colorId);

        void setTvMainHomeDrawable(int drawableId);

        void setTvMainUserTextColor(int colorId);

        void setTvMainUserDrawable(int drawableId);

        void toLogin();

        void switchView(int index);

        void setStatusBarLightMode(boolean isLight);

        //打卡对话框; location: 定位点 {"lat","lng"}
        void toShowClock(String address, String location);

        void doSignInOrOut(String coordinate);

        void getloginApi(String userName, String passWord);

        void toOpenApplet(String path, String ID, JSONObject dataObj);

        void toMapPointActivity(String url);

        /**
         * Coordinates are plain doubles here, while toOpenMapLocation takes a location string.
         */
        void getUploadLocation(double latitude, double longitude);

        void toWebViewActivity(String title, String url);

        void checkUpdate();

        //用手机地图打开定位点
        void toMapApp(double lat, double lng);
    }

    interface MainPresenter {

        void init();

        void switchView(int index);

        void getLastClockState();

        void toMapPointActivity();

        void toUniAppActivity(String function, String openName, Object argument, DCUniMPJSCallback callback);

        void updateToken(String token);

        void getGfLocation();

        void toOpenMapLocation(String location);
    }
}
