/*
 * Pairs the web screen's view and presenter: the presenter's init receives the launching Intent,
 * while the view offers steps for the title, cookies, WebView setup and loading a page.
 */
package com.uni.android.ui.Web.Contract;

import android.content.Intent;

import com.uni.android.bean.User.UserInfo;
import com.uni.android.ui.Base.BaseView;

/**
 * 网页界面
 */
public interface WebViewNewContract {

    interface WebViewNewView extends BaseView {

        void initActionBar(String title);

        void setCookie(String url, UserInfo userInfo);

        void initWebView(String mTitle);

        void loadUrl(String url);
    }

    interface WebViewNewPresenter {

        void init(Intent intent);
    }
}
