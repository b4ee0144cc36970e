/*
 * Decides where the launch screen goes. load only asks the view to check permissions, and
 * toMainActivity reads the stored login user and user info from UserModel.
 */
package com.uni.android.ui.Splash.Impl;

import com.uni.android.bean.User.LoginUser;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Splash.Contract.SplashContract;

public class SplashPresenterImpl implements SplashContract.SplashPresenter {
    private final SplashContract.SplashView mView;
    private final UserModel mUserModel;
    public SplashPresenterImpl(SplashContract.SplashView splashView) {
        mView = splashView;
        mUserModel = new UserModel();
    }
    @Override
    public void load() {
        mView.checkPermission();
    }

    @Override
    public void toMainActivity() {
        LoginUser loginUser = mUserModel.loadLoginUser();
        UserInfo userInfo = mUserModel.loadUserInfo();
        // Both records must be present to skip login; if either is null the user is sent to the
        // login screen.
        if (loginUser != null && userInfo != null) {
            mView.toMainActivity();
        } else {
            mView.toLoginActivity();
        }
    }
}
