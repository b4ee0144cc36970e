/*
 * Holds one download task: its name, the xUtils request parameters used to fetch it, a Cancelable
 * handle for stopping it, and a state string that starts at the waiting label.
 */
package com.uni.android.bean.Download;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class DownloadInfoBean {
    public Callback.Cancelable cancel;
    public String state = DownloadInfoBean.DownloadState.Downloading_Begin;
    public RequestParams mRequestParams;
    public String taskName;
    /**
     * The states are display labels rather than codes, so state can be shown to the user directly.
     */
    public static class DownloadState{
        public static final String Downloading_Begin = "等待下载";
        public static final String Downloading = "下载中...";
        public static final String Downloaded = "下载完成";
        public static final String DownloadFail = "点击重试";

    }
    public DownloadInfoBean(String taskName,RequestParams requestParams){
        this.taskName = taskName;
        mRequestParams = requestParams;
        cancel = null;
    }
}
