/*
 * Stand-in for the uni-app mini-program SDK's DCUniMPSDK (io.dcloud), the host that runs
 * mini-programs; no registry serves it and it needs its own runtime. Here it keeps what it was
 * handed: the event callback (a test fires events through fireUniMPEvent) and the last app id and
 * configuration passed to openUniMP.
 */
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {

    private static final DCUniMPSDK sInstance = new DCUniMPSDK();

    private IOnUniMPEventCallBack mEventCallBack;
    private String mLastAppId;
    private UniMPOpenConfiguration mLastConfiguration;

    public static DCUniMPSDK getInstance() {
        return sInstance;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        mEventCallBack = callBack;
    }

    public void openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) {
        mLastAppId = appid;
        mLastConfiguration = configuration;
    }

    /** 模拟小程序向宿主发送事件; 没有注册回调时返回false */
    public boolean fireUniMPEvent(String appid, String event, Object data, DCUniMPJSCallback callback) {
        if (mEventCallBack == null) {
            return false;
        }
        mEventCallBack.onUniMPEventReceive(appid, event, data, callback);
        return true;
    }

    public String getLastAppId() {
        return mLastAppId;
    }

    public UniMPOpenConfiguration getLastConfiguration() {
        return mLastConfiguration;
    }
}
