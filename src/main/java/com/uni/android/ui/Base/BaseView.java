/*
 * Common screen operations that BaseActivity implements and BaseFragment forwards to its activity.
 */
package com.uni.android.ui.Base;

/**
 * 各界面(View)共有的方法
 */
public interface BaseView {

    void showMsg(String msg);

    //在主线程延时执行
    void postDelayed(Runnable runnable, long delayMillis);

    void setProgressVisible(boolean visible);

    //在后台线程执行
    void run(Runnable runnable);
}
