/*
 * One inspection standard of a task with its result: the deduction item chosen, the score and the
 * remark. files holds the stored addresses of its attachments, joined by commas, as last sent.
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "QualityInspStandard")
public class QualityInspStandard {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "taskStandardId")
    private String taskStandardId;
    @Column(name = "taskId")
    private String taskId;
    @Column(name = "itemId")
    private String itemId;
    @Column(name = "scoreItemID")
    private String scoreItemID;
    @Column(name = "score")
    private double score;
    @Column(name = "remark")
    private String remark;
    @Column(name = "files")
    private String files;

    public String getTaskStandardId() {
        return taskStandardId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getScoreItemID() {
        return scoreItemID;
    }

    public double getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }
}
