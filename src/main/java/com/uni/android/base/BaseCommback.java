/*
 * xUtils request callback: the result goes to doSuccess, an error or a cancel to doFailure with a
 * readable reason, and onFinished comes last. Subclass it with the result type, e.g.
 * new BaseCommback<String>() {...}: xUtils reads that type argument to convert the reply.
 */
package com.uni.android.base;

import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public abstract class BaseCommback<T> implements Callback.CommonCallback<T> {

    private static final String TAG = "BaseCommback";

    @Override
    public void onSuccess(T result) {
        doSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e(TAG, "request failed", ex);
        // xUtils 的 HttpException 也是 IOException, 先单独判断
        if (ex instanceof HttpException) {
            doFailure("服务器异常(" + ((HttpException) ex).getCode() + ")");
        } else {
            doFailure(BaseObserver.errorMessage(ex));
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        doFailure("请求已取消");
    }

    @Override
    public void onFinished() {
        Log.d(TAG, "finished");
    }

    protected void doSuccess(T result) {
        Log.d(TAG, String.valueOf(result));
    }

    protected void doFailure(String error) {
        Log.w(TAG, error);
    }
}
