/*
 * Builds the list of pending upload items for the upload screen and handles leaving it. init sets
 * up the view, reads the type name from the intent, then initUpload asks QualityInspectorModel for
 * tasks, each task's standards and their files. Each task becomes one UploadNewBean holding a
 * single UploadNewInfoBean, and the finished list goes to the view. exit asks the view for an
 * upload-state code and either exits, shows a dialog, or clears stored data through the model
 * before a delayed exit. mTypeName is set only in init and gates both list building and deletion,
 * so init must run first.
 */
package com.uni.android.ui.Upload.Impl;

import android.content.Intent;
import android.view.View;

import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorBean;
import com.uni.android.bean.QualityInspector.QuestionFileBean;
import com.uni.android.bean.QualityInspector.model.QualityInspectorModel;
import com.uni.android.bean.Upload.UploadNewBean;
import com.uni.android.bean.Upload.UploadNewInfoBean;
import com.uni.android.ui.Upload.Contract.UploadNewContract;
import com.uni.android.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class UploadNewPresenterImpl implements UploadNewContract.UploadNewPresenter {

    private final UploadNewContract.UploadNewView mView;
    private final QualityInspectorModel mQualityInspModel;

    private String mTypeName;

    public UploadNewPresenterImpl(UploadNewContract.UploadNewView view) {

        mView = view;
        mQualityInspModel = new QualityInspectorModel();

    }

    @Override
    public void init(Intent intent) {

        mView.initActionBar();
        mView.initRecycleView();

        // Only the one type string checked below yields items; any other value, or null, leaves
        // the list empty and makes deleteAll do nothing.
        mTypeName = intent.getStringExtra("mTypeName");

        initUpload();
    }

    private void initUpload() {

        List<UploadNewBean> uploadBeanList = new ArrayList<>();
        //品质督查
        if ("品质督查".equals(mTypeName)) {
            List<QualityInspectorBean> taskList = mQualityInspModel.uploadTaskBeanList();
            if (!BaseUtils.isEmpty(taskList)) {
                for (QualityInspectorBean task : taskList) {
                    if (task == null)
                        continue;

                    // Header text is the plan name, a line break, then the task number after a
                    // label.
                    UploadNewBean bean = new UploadNewBean(task.getPlanName() + "\n" + "任务编号：" + task.getTaskNO());
                    List<UploadNewInfoBean> beanList = new ArrayList<>();

                    // A null or empty result becomes an empty list, so the loop and the size check
                    // below need no null checks.
                    List<QualityInspStandard> pointStandardList = mQualityInspModel.uploadStandardBean(task.getTaskId());
                    if (BaseUtils.isEmpty(pointStandardList)) {
                        pointStandardList = new ArrayList<>();
                    }

                    List<QuestionFileBean> files = new ArrayList<>();
                    List<Object> lists = new ArrayList<>();

                    for (QualityInspStandard standard : pointStandardList) {
                        if (standard == null) {
                            continue;
                        }
                        lists.add(standard);
                        List<QuestionFileBean> fileList = mQualityInspModel.loadPointFileList(standard.getTaskId(), standard.getScoreItemID(), standard
                                .getItemId(), standard.getTaskStandardId());
                        for (QuestionFileBean fileBean : fileList) {
                            // Paths starting with "http" (which includes "https") are skipped, so
                            // only local files are collected for upload.
                            if (!fileBean.getFilePath().startsWith("http")) { //本地才上传
                                files.add(fileBean);
                            }
                        }
                    }
                    // Stays an empty string when there are no local files; otherwise it is the
                    // path of the first local file found across all standards.
                    String top_image = "";
                    if (files.size() > 0) {
                        top_image = files.get(0).getFilePath();
                    }

                    // The label shows the standard range, e.g. 3 standards gives "检查标准： 1 ~3";
                    // with none the bare label is used.
                    if (pointStandardList.size() > 0) {
                        beanList.add(new UploadNewInfoBean("品质督查", "检查标准： 1 ~" + pointStandardList.size(), task, files, top_image, lists));
                    } else {
                        beanList.add(new UploadNewInfoBean("品质督查", "检查标准", task, files, top_image, lists));
                    }
                    bean.setInfoBeanList(beanList);
                    uploadBeanList.add(bean);
                }
            }
        }

        // The no-content view is shown only when no task produced a bean.
        mView.setNnoContentVisible(!BaseUtils.isEmpty(uploadBeanList) ? View.GONE : View.VISIBLE);
        mView.setList(uploadBeanList);
    }


    @Override
    public void exit() {
        // Code 0 exits at once, 1 asks via a dialog, 2 clears stored data and posts the exit 1000
        // ms later on the xUtils task handler; any other code does nothing.
        switch (mView.isUploaded()) {
            case 0:
                mView.exit();
                break;
            case 1:
                mView.showExitDialog();
                break;
            case 2:
                mView.showMsg("正在清理数据");
                deleteAll();
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.exit();
                    }
                }, 1000);
                break;

        }
    }

    @Override
    public void delete() {

        // Removes no data itself; it only schedules the view's exit 1000 ms later.
        mView.postDelayed(mView::exit, 1000);

    }

    //清空已上传的数据
    private void deleteAll() {

        // Stored data is cleared only for the one supported type; other type names leave the model
        // untouched.
        if ("品质督查".equals(mTypeName)) {
            mQualityInspModel.deleteAll();
        }

    }

}
