/*
 * Wraps the Tencent location SDK for the app's two uses: one fresh fix with its address (the
 * clock-in dialog) and continuous fixes while a mini-program task tracks the staff member. Fixes
 * arrive on the main thread; only successful fixes reach the caller's listener, failures are
 * logged. There is at most one continuous request: starting it again only swaps the listener.
 */
package com.uni.android.utils;

import android.os.Looper;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.uni.android.app.App;

public class TencentMapUtils {

    private static final String TAG = "TencentMapUtils";
    /**
     * 连续定位间隔(毫秒)
     */
    private static final long CONTINUOUS_INTERVAL = 30 * 1000;

    private static TencentMapUtils sInstance;

    /**
     * 连续定位的回调; null 表示没有在连续定位
     */
    private OnLocationListener mContinuousListener;

    private final TencentLocationListener mContinuousSite = new SiteListener(location -> {
        if (mContinuousListener != null) {
            mContinuousListener.onLocation(location);
        }
    });

    public interface OnLocationListener {
        void onLocation(TencentLocation location);
    }

    public static synchronized TencentMapUtils getsInstance() {
        if (sInstance == null) {
            sInstance = new TencentMapUtils();
        }
        return sInstance;
    }

    private TencentLocationManager manager() {
        return TencentLocationManager.getInstance(App.getApplication());
    }

    /**
     * 单次定位, 带地址名称
     */
    public void initOnceSite(OnLocationListener listener) {
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_NAME);
        int error = manager().requestSingleFreshLocation(request, new SiteListener(listener), Looper.getMainLooper());
        if (error != 0) {
            Log.e(TAG, "单次定位请求失败: " + error);
        }
    }

    /**
     * 开始连续定位; 已在定位时只换回调
     */
    public void initContinuousSite(OnLocationListener listener) {
        boolean running = mContinuousListener != null;
        mContinuousListener = listener;
        if (running) {
            return;
        }
        TencentLocationRequest request = TencentLocationRequest.create()
                .setInterval(CONTINUOUS_INTERVAL)
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        int error = manager().requestLocationUpdates(request, mContinuousSite, Looper.getMainLooper());
        if (error != 0) {
            Log.e(TAG, "连续定位请求失败: " + error);
            mContinuousListener = null;
        }
    }

    /**
     * 停止连续定位
     */
    public void stopContinuousSite() {
        mContinuousListener = null;
        manager().removeUpdates(mContinuousSite);
    }

    /**
     * 把 SDK 的回调转给 OnLocationListener, 只转成功的定位
     */
    private static class SiteListener implements TencentLocationListener {

        private final OnLocationListener mListener;

        SiteListener(OnLocationListener listener) {
            mListener = listener;
        }

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error == TencentLocation.ERROR_OK && location != null) {
                mListener.onLocation(location);
            } else {
                Log.e(TAG, "定位失败: " + error + " " + reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            Log.d(TAG, name + " 状态: " + status + " " + desc);
        }
    }
}
