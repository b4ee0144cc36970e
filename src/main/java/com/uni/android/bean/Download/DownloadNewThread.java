/*
 * Runs one GET request for a DownloadInfoBean on its own thread and reports the outcome to a
 * Handler. doSuccess posts THREAD_Success with the result string, and doFailure, or a request that
 * cannot be started, posts THREAD_Error with the error text. The request is started through xUtils
 * with a callback, so results come later through that callback and not as a return from run.
 * setHandler can replace the target before a result arrives, because each callback reads mHandler
 * when it fires.
 */
package com.uni.android.bean.Download;

import android.os.Handler;
import android.os.Message;

import com.uni.android.base.BaseCommback;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class  DownloadNewThread extends Thread {
    private String state;
    private final Object object;
    private boolean isStarted = false;
    private Handler mHandler;
    public static final int THREAD_BEGIN = 1;
    public static final int THREAD_FINISHED = 2;
    public static final int THREAD_Success = 3;
    public static final int THREAD_Error = 4;

    public DownloadNewThread(Object object,Handler handler){
        this.object = object;
        this.mHandler = handler;
        isStarted = false;
    }

    @Override
    public void run() {
        // This is set before the request is issued, so isStarted reports true even if the cast
        // below throws or the request later fails.
        isStarted =true;
        try {
        RequestParams mRequestParams = ((DownloadInfoBean)this.object).mRequestParams;
        x.http().get(mRequestParams, new BaseCommback<String>() {
            @Override
            protected void doSuccess(String result) {
                super.doSuccess(result);
                Message message = new Message();
                message.what = THREAD_Success;
                message.obj = result;
                mHandler.sendMessage(message);

            }

            @Override
            protected void doFailure(String error) {
                super.doFailure(error);
                Message message = new Message();
                message.what = THREAD_Error;
                message.obj = error;
                mHandler.sendMessage(message);
            }



            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
            } catch(Exception e) {
                e.printStackTrace();
                mHandler.obtainMessage(THREAD_Error, e.toString()).sendToTarget();
            }

    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
