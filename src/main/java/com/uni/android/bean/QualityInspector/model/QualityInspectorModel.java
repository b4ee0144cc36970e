/*
 * Stores the quality inspection data in the app's xUtils database: the downloaded tasks, their
 * standards and add/deduct items, the shared lists (question types, places, rectifiers) and the
 * attachments of the results. It also builds the Standards JSON of a task's result for upload.
 * Database errors are logged and read as empty results, so callers never get null lists.
 */
package com.uni.android.bean.QualityInspector.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uni.android.app.App;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorAddBean;
import com.uni.android.bean.QualityInspector.QualityInspectorBean;
import com.uni.android.bean.QualityInspector.QuestionFileBean;
import com.uni.android.bean.QualityInspector.QuestionTypeBean;
import com.uni.android.bean.QualityInspector.RectifyObjectBean;
import com.uni.android.bean.QualityInspector.RegionalPlaceBean;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens the database through db() and only logs a DbException. Callers therefore
 * cannot tell a failed write from a successful one, and a failed read comes back as an empty list.
 */
public class QualityInspectorModel {

    private static final String TAG = "QualityInspectorModel";

    /**
     * Fetches the DbManager for the app's DaoConfig on each call rather than keeping one in a
     * field.
     */
    private DbManager db() throws DbException {
        return x.getDb(App.getDaoConfig());
    }

    private void save(List<?> list) {
        // Null and empty lists are skipped without touching the database; any other list goes to a
        // single save call.
        if (list == null || list.isEmpty()) return;
        try {
            db().save(list);
        } catch (DbException e) {
            Log.e(TAG, "save", e);
        }
    }

    /**
     * Returns every row of cls whose columns equal the matching values, joined with AND and
     * ordered by the id column. values must have at least as many entries as columns; for example,
     * columns {taskId} with values {T1} selects the rows of task T1.
     */
    private <T> List<T> find(Class<T> cls, String[] columns, Object[] values) {
        List<T> list = null;
        try {
            WhereBuilder where = WhereBuilder.b();
            for (int i = 0; i < columns.length; i++) {
                where.and(columns[i], "=", values[i]);
            }
            list = db().selector(cls).where(where).orderBy("id").findAll();
        } catch (DbException e) {
            Log.e(TAG, "find", e);
        }
        // Both a DbException and a null result from findAll become a new empty list, so callers
        // can iterate without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 保存任务; 不分页下载标准的任务连同其标准一起保存
     */
    public void saveQualityInspList(List<QualityInspectorBean> list) {
        // The tasks are saved before the loop. save accepts a null list, but the loop below needs
        // list to be non-null.
        save(list);
        for (QualityInspectorBean task : list) {
            // A task with standardPager 1 does not have its standards saved here. Any other value,
            // such as 0, saves the standards the task carries. A null task is skipped, and a null
            // or empty standards list is skipped by save.
            if (task != null && task.getStandardPager() != 1) {
                save(task.getStandards());
            }
        }
    }

    public void saveTaskStandard(List<QualityInspStandard> list) {
        save(list);
    }

    public void saveQualityInspQuestionTypeList(List<QuestionTypeBean> list) {
        save(list);
    }

    public void saveRegionalPlaceList(List<RegionalPlaceBean> list) {
        save(list);
    }

    public void saveRectifyObjectList(List<RectifyObjectBean> list) {
        save(list);
    }

    public void saveQualityInspDeduction(List<QualityInspectorAddBean> list) {
        save(list);
    }

    public List<QualityInspectorBean> uploadTaskBeanList() {
        // Passing no columns adds no conditions, so every stored task is returned, in id order.
        return find(QualityInspectorBean.class, new String[0], new Object[0]);
    }

    public List<QualityInspStandard> uploadStandardBean(String taskId) {
        return find(QualityInspStandard.class, new String[]{"taskId"}, new Object[]{taskId});
    }

    /**
     * 一条标准结果的附件
     */
    public List<QuestionFileBean> loadPointFileList(String taskId, String scoreItemID, String itemId, String taskStandardId) {
        // All four keys must match, so the attachments found belong to one standard result of one
        // task.
        return find(QuestionFileBean.class, new String[]{"taskId", "scoreItemID", "itemId", "taskStandardId"},
                new Object[]{taskId, scoreItemID, itemId, taskStandardId});
    }

    public void updateQuestionFile(QuestionFileBean bean) {
        try {
            // Writes only the filePath column of the row with this bean's id. The bean must
            // therefore carry its stored id, as one loaded through loadPointFileList does.
            db().update(bean, "filePath");
        } catch (DbException e) {
            Log.e(TAG, "updateQuestionFile", e);
        }
    }

    public void updatePointList(List<?> pointList) {
        try {
            for (Object point : pointList) {
                // Elements that are not QualityInspStandard are ignored, and each standard is
                // inserted or updated by its id. A DbException ends the loop, and the standards
                // written before it stay written.
                if (point instanceof QualityInspStandard) {
                    db().saveOrUpdate(point);
                }
            }
        } catch (DbException e) {
            Log.e(TAG, "updatePointList", e);
        }
    }

    /**
     * Builds the Standards array of a task's result; each standard carries the stored addresses of
     * its attachments that are already uploaded, joined by commas. When the task itself was
     * already uploaded (IState), only the standards with attachments are sent again.
     */
    public String UploadTaskStandard(List<?> pointList, boolean IState) {
        JsonArray standards = new JsonArray();
        for (Object point : pointList) {
            if (!(point instanceof QualityInspStandard)) continue;
            QualityInspStandard standard = (QualityInspStandard) point;
            List<String> paths = new ArrayList<>();
            // The attachments are read from the database for each standard, so they must already
            // be stored under the standard's four keys.
            for (QuestionFileBean file : loadPointFileList(standard.getTaskId(), standard.getScoreItemID(),
                    standard.getItemId(), standard.getTaskStandardId())) {
                // A path containing http counts as uploaded, and a local path is left out. For
                // example, two attachments, one uploaded and one still local, give Files holding
                // only the uploaded address.
                if (file.getFilePath() != null && file.getFilePath().contains("http")) {
                    paths.add(file.getFilePath());
                }
            }
            // With IState false, a standard with no uploaded attachments is still sent, with Files
            // as an empty string. With IState true, it is dropped.
            if (IState && paths.isEmpty()) continue;
            // Also writes the joined string into the standard object itself, which is shared with
            // the caller's list.
            standard.setFiles(TextUtils.join(",", paths));

            // The key spelling and casing here (TaskStandardId, ItemId, ScoreItemID and so on)
            // form the output; Files is read back after setFiles, so it equals the join above.
            JsonObject item = new JsonObject();
            item.addProperty("TaskStandardId", standard.getTaskStandardId());
            item.addProperty("ItemId", standard.getItemId());
            item.addProperty("ScoreItemID", standard.getScoreItemID());
            item.addProperty("Score", standard.getScore());
            item.addProperty("Remark", standard.getRemark());
            item.addProperty("Files", standard.getFiles());
            standards.add(item);
        }
        // Gives "[]" when no standard qualifies, including for an empty pointList.
        return standards.toString();
    }

    /**
     * 清空品质督查的全部本地数据
     */
    public void deleteAll() {
        // Lists every table of this module, including the shared lists and the attachments; a
        // table missing from this array is not cleared.
        Class<?>[] tables = {QualityInspectorBean.class, QualityInspStandard.class, QualityInspectorAddBean.class,
                QuestionTypeBean.class, RegionalPlaceBean.class, RectifyObjectBean.class, QuestionFileBean.class};
        try {
            // Tables are cleared in this order. A DbException stops the loop, so the tables after
            // the failing one keep their rows.
            for (Class<?> table : tables) {
                db().delete(table);
            }
        } catch (DbException e) {
            Log.e(TAG, "deleteAll", e);
        }
    }
}
