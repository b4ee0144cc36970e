/*
 * An attachment (photo or video) of a standard's result. filePath is the local path until the
 * upload replaces it with the stored address.
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "QuestionFileBean")
public class QuestionFileBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "taskId")
    private String taskId;
    @Column(name = "scoreItemID")
    private String scoreItemID;
    @Column(name = "itemId")
    private String itemId;
    @Column(name = "taskStandardId")
    private String taskStandardId;
    @Column(name = "filePath")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
