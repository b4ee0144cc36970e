/*
 * Pairs the launch screen's view callbacks with its presenter, which starts permission checks and
 * picks login or main.
 */
package com.uni.android.ui.Splash.Contract;

import com.uni.android.ui.Base.BaseView;

public interface SplashContract {
    interface SplashView extends BaseView{
        void checkPermission();
        void toLoginActivity();
        void toMainActivity();
    }

    interface SplashPresenter{
        void load();
        void toMainActivity();
    }
}
