/*
 * Ties a request's lifecycle to one BaseView; subclasses still override onSuccess(code, data, msg)
 * to judge the code, since a reply with any code never reaches onFailure.
 */
package com.uni.android.base;

import com.uni.android.ui.Base.BaseView;

/**
 * TwApiService 请求的常用观察者: 失败时提示, 请求中显示进度
 */
public abstract class ViewApiObserver<T> extends ApiBaseObserver<T> {

    private final BaseView mView;

    protected ViewApiObserver(BaseView view) {
        mView = view;
    }

    @Override
    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        mView.showMsg(msg);
    }

    @Override
    protected void onStart() {
        mView.setProgressVisible(true);
    }

    @Override
    protected void onFinish() {
        mView.setProgressVisible(false);
    }
}
