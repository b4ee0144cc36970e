/*
 * One quality inspection task of the staff member, as the task list reply gives it and as it is
 * stored locally. The standard and deduction counts with their page sizes decide how the download
 * screen pages them; a task whose standards are not paged carries them in standards.
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

@Table(name = "QualityInspectorBean")
public class QualityInspectorBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "taskId")
    private String taskId;
    @Column(name = "taskNO")
    private String taskNO;
    @Column(name = "planName")
    private String planName;
    @Column(name = "taskState")
    private String taskState;
    @Column(name = "didBeginTime")
    private String didBeginTime;
    @Column(name = "didEndTime")
    private String didEndTime;
    @Column(name = "didEndUserCode")
    private String didEndUserCode;
    @Column(name = "didEndUserName")
    private String didEndUserName;
    //1: 标准分页下载
    @Column(name = "standardPager")
    private int standardPager;
    @Column(name = "standardNum")
    private int standardNum;
    @Column(name = "standardPageSize")
    private int standardPageSize;
    @Column(name = "deductionNum")
    private int deductionNum;
    @Column(name = "deductionPageSize")
    private int deductionPageSize;
    /**
     * Not a column: the standards that come with the task when they are not paged.
     */
    private List<QualityInspStandard> standards;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskNO() {
        return taskNO;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTaskState() {
        return taskState;
    }

    public String getDidBeginTime() {
        return didBeginTime;
    }

    public String getDidEndTime() {
        return didEndTime;
    }

    public String getDidEndUserCode() {
        return didEndUserCode;
    }

    public String getDidEndUserName() {
        return didEndUserName;
    }

    public int getStandardPager() {
        return standardPager;
    }

    public int getStandardNum() {
        return standardNum;
    }

    public int getStandardPageSize() {
        return standardPageSize;
    }

    public int getDeductionNum() {
        return deductionNum;
    }

    public int getDeductionPageSize() {
        return deductionPageSize;
    }

    public List<QualityInspStandard> getStandards() {
        return standards;
    }
}
