/*
 * Replacement of the auto-update library's DownloadInfo (com.cretin.www.cretinautoupdatelibrary),
 * which no registry serves: the offered version, built with chained setters and handed to
 * AppUpdateUtils.checkUpdate.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    private String apkUrl;
    /** 服务器未给出文件长度时用来算进度 */
    private long fileSize;
    private int prodVersionCode;
    private String prodVersionName;
    /** 1: 强制更新 */
    private int forceUpdateFlag;
    private String updateLog;

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public DownloadInfo setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
        return this;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
        return this;
    }

    public boolean isForceUpdate() {
        return forceUpdateFlag == 1;
    }

    public DownloadInfo setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public DownloadInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}
