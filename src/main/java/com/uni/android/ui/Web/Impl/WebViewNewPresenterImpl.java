/*
 * Drives a web page screen: the title and URL come from the launching intent, and the view is told
 * to build its action bar, apply cookies for that URL from the stored user info, prepare the web
 * view and then load the page.
 */
package com.uni.android.ui.Web.Impl;

import android.content.Intent;
import android.util.Log;

import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Web.Contract.WebViewNewContract;

public class WebViewNewPresenterImpl implements WebViewNewContract.WebViewNewPresenter {

	private final WebViewNewContract.WebViewNewView mView;
	private final UserInfo mUserInfo;

	public WebViewNewPresenterImpl(WebViewNewContract.WebViewNewView mView){
		this.mView = mView;
		// User info is loaded once, when the presenter is built, and reused on every init call.
		mUserInfo = new UserModel().loadUserInfo();
	}

	@Override
	public void init(Intent intent) {
		String mTitle = intent.getStringExtra("mTitle");
		String mUrl = intent.getStringExtra("mUrl");

		mView.initActionBar(mTitle);
		mView.setCookie(mUrl, mUserInfo);
		mView.initWebView(mTitle);

		Log.e("网页地址", mUrl + "");
		mView.loadUrl(mUrl);
	}
}
