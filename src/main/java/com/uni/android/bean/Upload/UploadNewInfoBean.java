/*
 * One upload item: a task of a group (业务类型, e.g. 品质督查) with its local attachments and its
 * check points, plus the upload state that UploadNewAdapter shows and changes from its worker
 * threads (hence the volatile fields and the thread-safe sets).
 */
package com.uni.android.bean.Upload;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class UploadNewInfoBean {
    public final String groupName;
    public final String title;
    public final Object mObject;//任务
    public final List<Object> mPointFile;//待上传的本地附件
    public final String cover;//封面: 第一个附件的路径
    public final List<Object> mPointList;//检查点(标准)

    public volatile String state = "等待上传";//显示的上传状态
    public volatile int fileSum;//已处理的附件数
    public volatile boolean IState;//任务已上传成功
    public final Set<Object> objectSet = new CopyOnWriteArraySet<>();//上传失败待重传的附件
    public final Set<String> delSet = new CopyOnWriteArraySet<>();//本地已不存在的附件路径

    public UploadNewInfoBean(String groupName, String title, Object task, List<?> files, String cover,
                             List<?> points) {
        this.groupName = groupName;
        this.title = title;
        this.mObject = task;
        this.mPointFile = new ArrayList<>(files);
        this.cover = cover;
        this.mPointList = new ArrayList<>(points);
    }
}
