/*
 * Fragment base that forwards every BaseView call and every request to its hosting BaseActivity.
 */
package com.uni.android.ui.Base;

import androidx.fragment.app.Fragment;

import com.uni.android.base.BaseObserver;

import io.reactivex.Observable;

/**
 * 页面碎片的基类: BaseView 与请求都交给所在的 BaseActivity
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected BaseActivity base() {
        return (BaseActivity) getActivity();
    }

    /**
     * Requests are tied to the activity, so they are disposed when the activity is destroyed, not
     * when the fragment is.
     */
    protected void addRequest(Observable<String> observable, BaseObserver<String> observer) {
        base().addRequest(observable, observer);
    }

    @Override
    public void showMsg(String msg) {
        // Only showMsg allows a detached fragment, where getActivity() is null; the other calls
        // need the fragment attached.
        if (base() != null) {
            base().showMsg(msg);
        }
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        base().postDelayed(runnable, delayMillis);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        base().setProgressVisible(visible);
    }

    @Override
    public void run(Runnable runnable) {
        base().run(runnable);
    }
}
