/*
 * Holds one titled group of the upload list. The title is fixed at construction, and the item list
 * starts empty and non-null; it can be filled in place or replaced whole.
 */
package com.uni.android.bean.Upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传列表的一组: 标题与组内的上传项
 */
public class UploadNewBean {
    private final String title;
    private List<UploadNewInfoBean> infoBeanList = new ArrayList<>();

    public UploadNewBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<UploadNewInfoBean> getInfoBeanList() {
        return infoBeanList;
    }

    public void setInfoBeanList(List<UploadNewInfoBean> infoBeanList) {
        this.infoBeanList = infoBeanList;
    }
}
