/*
 * Replacement of the auto-update library's AppUpdateUtils (com.cretin.www.cretinautoupdatelibrary),
 * which no registry serves. checkUpdate compares the installed version code with the offered one
 * and tells the info listener; if an update is due it shows a dialog with the update log (one that
 * cannot be dismissed when the update is forced) and on confirm downloads the APK into the app's
 * cache with okhttp, reporting start, progress, completion (the file's path) or failure to the
 * download listener on the main thread. Installing the downloaded APK is left to the listener.
 * The application calls init(Application) once, so the dialog can be shown over the resumed activity.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.core.content.pm.PackageInfoCompat;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdateUtils {

    private static AppUpdateUtils sInstance;

    private final UpdateConfig mUpdateConfig = new UpdateConfig();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Application mApplication;
    private WeakReference<Activity> mResumedActivity = new WeakReference<>(null);
    private OkHttpClient mClient;
    private AppUpdateInfoListener mInfoListener;
    private AppDownloadListener mDownloadListener;
    private boolean mDownloading;
    private boolean mLastFailed;

    public static synchronized AppUpdateUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AppUpdateUtils();
        }
        return sInstance;
    }

    /** 在Application.onCreate中调用一次: 记录当前显示的Activity以便弹框; */
    public static void init(Application application) {
        AppUpdateUtils utils = getInstance();
        utils.mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                utils.mResumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (utils.mResumedActivity.get() == activity) {
                    utils.mResumedActivity.clear();
                }
            }

            // 其余生命周期与弹框无关;
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }

    public UpdateConfig getUpdateConfig() {
        return mUpdateConfig;
    }

    /** 只保留最后一次设置的监听; */
    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        mInfoListener = listener;
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        mDownloadListener = listener;
        return this;
    }

    public void checkUpdate(DownloadInfo info) {
        if (mApplication == null) {
            throw new IllegalStateException("AppUpdateUtils.init(Application) was not called");
        }
        boolean isLatest = installedVersionCode() >= info.getProdVersionCode();
        if (mInfoListener != null) {
            mInfoListener.isLatestVersion(isLatest);
        }
        if (isLatest) {
            return;
        }
        Activity activity = mResumedActivity.get();
        if (mUpdateConfig.isAutoDownloadBackground()) {
            download(info, null);
        } else if (activity != null && !activity.isFinishing()) {
            // 没有可以弹框的界面时不提示, 下次检测再提示
            showUpdateDialog(activity, info);
        }
    }

    private long installedVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(mApplication.getPackageManager()
                    .getPackageInfo(mApplication.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(Activity activity, DownloadInfo info) {
        boolean force = info.isForceUpdate();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (info.getProdVersionName() == null ? "" : info.getProdVersionName()))
                .setMessage(info.getUpdateLog())
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> download(info, null));
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.show();
        if (force) {
            // 强制更新: 对话框不关闭, 按钮显示下载进度, 失败后可重试;
            dialog.setCanceledOnTouchOutside(false);
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(v -> download(info, button));
        }
    }

    private void download(DownloadInfo info, Button progressButton) {
        if (mDownloading) {
            return;
        }
        mDownloading = true;
        if (progressButton != null) {
            progressButton.setEnabled(false);
        }
        if (mLastFailed && mDownloadListener != null) {
            mDownloadListener.reDownload();
        }
        onMain(() -> {
            if (mDownloadListener != null) {
                mDownloadListener.downloadStart();
            }
        });
        File apk = new File(mApplication.getCacheDir(), "update_" + info.getProdVersionCode() + ".apk");
        Request request;
        try {
            request = new Request.Builder().url(info.getApkUrl()).build();
        } catch (RuntimeException e) {
            finish(progressButton, null, "下载地址错误: " + info.getApkUrl());
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(progressButton, null, "下载失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        finish(progressButton, null, "下载失败: HTTP " + response.code());
                        return;
                    }
                    long total = body.contentLength() > 0 ? body.contentLength() : info.getFileSize();
                    writeApk(body.byteStream(), apk, total, progressButton);
                    finish(progressButton, apk.getAbsolutePath(), null);
                } catch (IOException e) {
                    apk.delete();
                    finish(progressButton, null, "下载失败: " + e.getMessage());
                }
            }
        });
    }

    private void writeApk(InputStream in, File apk, long total, Button progressButton) throws IOException {
        byte[] buffer = new byte[8192];
        long read = 0;
        int lastProgress = -1;
        try (OutputStream out = new FileOutputStream(apk)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                int progress = total > 0 ? (int) Math.min(100, read * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    onMain(() -> {
                        if (progressButton != null) {
                            progressButton.setText("下载中 " + progress + "%");
                        }
                        if (mDownloadListener != null) {
                            mDownloadListener.downloading(progress);
                        }
                    });
                }
            }
        }
    }

    /** path不为空为下载完成, 否则失败原因在msg; */
    private void finish(Button progressButton, String path, String msg) {
        onMain(() -> {
            mDownloading = false;
            mLastFailed = path == null;
            if (progressButton != null) {
                progressButton.setEnabled(path == null);
                progressButton.setText(path == null ? "重新下载" : "下载完成");
            }
            if (mDownloadListener == null) {
                return;
            }
            if (path != null) {
                mDownloadListener.downloadComplete(path);
            } else {
                mDownloadListener.downloadFail(msg);
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private synchronized OkHttpClient client() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }
}
