/*
 * Replacement of the auto-update library's UpdateConfig (com.cretin.www.cretinautoupdatelibrary),
 * which no registry serves. This replacement has one dialog look (any UI theme type shows the
 * same), takes its data from the DownloadInfo given to checkUpdate (data source type 10),
 * and has no MD5 check and no notification, so asking for those fails at once.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {
    /** 数据源: 直接传入DownloadInfo */
    public static final int DATA_SOURCE_TYPE_MODEL = 10;

    private boolean autoDownloadBackground;

    /** 本替代只有一种对话框样式 */
    public UpdateConfig setUiThemeType(int uiThemeType) {
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        if (dataSourceType != DATA_SOURCE_TYPE_MODEL) {
            throw new UnsupportedOperationException("only DownloadInfo data source (10) is supported");
        }
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        if (needFileMD5Check) {
            throw new UnsupportedOperationException("no MD5 check in this replacement");
        }
        return this;
    }

    /** true: 不弹框直接下载 */
    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        this.autoDownloadBackground = autoDownloadBackground;
        return this;
    }

    public boolean isAutoDownloadBackground() {
        return autoDownloadBackground;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        if (showNotification) {
            throw new UnsupportedOperationException("no notification in this replacement");
        }
        return this;
    }
}
