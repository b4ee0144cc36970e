/*
 * Replacement of the auto-update library's AppDownloadListener (com.cretin.www.cretinautoupdatelibrary),
 * which no registry serves. AppUpdateUtils calls it on the main thread as the APK download goes on.
 * pause is never called: this replacement cannot pause a download.
 */
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppDownloadListener {
    /** 下载进度 0-100 */
    void downloading(int progress);

    void downloadFail(String msg);

    /** @param path 下载好的APK路径 */
    void downloadComplete(String path);

    /** 失败后再次开始下载 */
    void reDownload();

    void downloadStart();

    void pause();
}
