/*
 * In DownloadTestAdapter, name becomes a section's header title and tagInfoList its rows.
 */
package com.uni.android.bean.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表的一组: 组名与组内的下载项
 */
public class DownloadBean {
    public String name;
    public List<DownloadInfoBean> tagInfoList = new ArrayList<>();

    public DownloadBean(String name) {
        this.name = name;
    }
}
