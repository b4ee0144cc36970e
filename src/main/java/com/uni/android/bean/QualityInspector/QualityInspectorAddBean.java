/*
 * One add or deduct points item (督查加扣分项) that a task's standard may be scored by.
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "QualityInspectorAddBean")
public class QualityInspectorAddBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "scoreItemID")
    private String scoreItemID;
    @Column(name = "taskId")
    private String taskId;
    @Column(name = "itemId")
    private String itemId;
    @Column(name = "content")
    private String content;
    @Column(name = "score")
    private double score;
}
