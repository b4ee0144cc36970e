/*
 * Base of every screen: the BaseView methods, the status bar and toolbar back icon, and the
 * requests of the screen. addRequest subscribes a request off the main thread, delivers it on the
 * main thread, and disposes it with the activity; it is public so that adapters can send through
 * their activity. Toasts and the progress dialog may be asked for from any thread.
 */
package com.uni.android.ui.Base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.uni.android.R;
import com.uni.android.base.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.xutils.x;

public class BaseActivity extends AppCompatActivity implements BaseView {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    /**
     * 状态栏: isLight 时白底深色图标, 否则主题深色底浅色图标
     */
    public void initStatusBar(boolean isLight) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(isLight ? Color.WHITE : ContextCompat.getColor(this, R.color.colorPrimaryDark));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 标题栏返回键图标
     */
    public Drawable LayoutToDrawable() {
        return ContextCompat.getDrawable(this, R.drawable.ic_back);
    }

    /**
     * Sends a request; works for both BaseObserver and ApiBaseObserver. The observer's onStart
     * runs at once on the calling thread, its results and onFinish on the main thread.
     */
    public void addRequest(Observable<String> observable, BaseObserver<String> observer) {
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * The site of a URL, which CookieManager sets cookies for: "http://host:port/a/b?c" gives
     * "http://host:port". A URL without scheme or host is returned as it is.
     */
    public String getDomain(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    @Override
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        runOnUiThread(() -> {
            if (visible) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage("加载中...");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            } else if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void run(Runnable runnable) {
        x.task().run(runnable);
    }

    @Override
    protected void onDestroy() {
        // 未完成的请求和延时任务随界面结束
        mDisposables.dispose();
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
