/*
 * Observer of a request that BaseActivity.addRequest subscribes: onStart runs when it is
 * subscribed, onSuccess gets the whole reply body, onFailure gets the error with a readable reason
 * (isNetWorkError when the server could not be reached), and onFinish follows either.
 */
package com.uni.android.base;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    static final String TAG = "BaseObserver";

    @Override
    public void onNext(T body) {
        try {
            onSuccess(String.valueOf(body));
        } catch (Exception e) {
            // 回复内容不合预期时按失败处理, 不让异常抛出到主线程
            Log.e(TAG, "onSuccess", e);
            onFailure(e, false, errorMessage(e));
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        onFailure(e, isNetWorkError(e), errorMessage(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onSuccess(String body) {
        Log.d(TAG, body);
    }

    protected abstract void onFailure(Throwable e, boolean isNetWorkError, String msg);

    @Override
    protected abstract void onStart();

    protected abstract void onFinish();

    static boolean isNetWorkError(Throwable e) {
        return e instanceof IOException;
    }

    static String errorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时,请稍后重试";
        }
        if (e instanceof IOException) {
            return "网络连接失败,请检查网络";
        }
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JSONException || e instanceof com.google.gson.JsonParseException) {
            return "数据解析失败";
        }
        return e.getMessage() == null ? "请求失败" : e.getMessage();
    }
}
