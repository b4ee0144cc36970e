/*
 * Shows upload batches as a sectioned list, with one header per batch title and one row per upload
 * item, and it drives each item's upload from the row binding. When a row is bound in a fresh
 * state, a background task sends its local attachments one by one through uploadFile and counts
 * each finished attachment in fileSum. When that count reaches the attachment total, upload sends
 * the task record as JSON. Each item's state text is both the row label and its state machine: the
 * in-progress, failed and complete labels stop a rebind from restarting work, and the two failure
 * labels turn the status text into a retry button. All of this work runs on one shared
 * three-thread pool, and network callbacks refresh the whole list.
 */
package com.uni.android.adapter.Upload;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.adapter.Base.SectionedRecyclerViewAdapter;
import com.uni.android.base.ApiBaseObserver;
import com.uni.android.base.BaseObserver;
import com.uni.android.base.BaseResponseBean;
import com.uni.android.bean.QualityInspector.QualityInspectorBean;
import com.uni.android.bean.QualityInspector.QuestionFileBean;
import com.uni.android.bean.QualityInspector.model.QualityInspectorModel;
import com.uni.android.bean.Upload.UploadNewBean;
import com.uni.android.bean.Upload.UploadNewInfoBean;
import com.uni.android.databinding.ItemUploadFooterBinding;
import com.uni.android.databinding.ItemUploadGroupBinding;
import com.uni.android.databinding.ItemUploadItemBinding;
import com.uni.android.service.ApiService;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Upload.UploadNewActivity;
import com.uni.android.utils.BaseUtils;
import com.uni.android.utils.ImageUtils;
import com.uni.android.utils.MyAlertDialog;
import com.uni.android.utils.ZipUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.xutils.x;

public class UploadNewAdapter extends SectionedRecyclerViewAdapter<DataBindViewHolder, DataBindViewHolder,
        DataBindViewHolder> {

    /**
     * One entry per section; each entry's info bean list supplies that section's rows.
     */
    private List<UploadNewBean> mUploadList;

    private final Context mContext;
    private final LayoutInflater inflater;
    private final UploadNewActivity newActivity;
    /**
     * Shared by the initial attachment scan, every uploadFile task and every upload task, so at
     * most three of these run at once.
     */
    private final ExecutorService mService = Executors.newFixedThreadPool(3);
    /**
     * Persists server-assigned file paths and updated point lists after successful uploads.
     */
    private final QualityInspectorModel mQualityInspModel;

    /**
     * 只执行更新List操作，不执行其他操作
     *
     * @param list
     */
    public void setList(List<UploadNewBean> list) {
        // The caller's list is kept by reference, not copied; null becomes an empty list so the
        // count methods never see null.
        mUploadList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return mUploadList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Every section's info bean list must be non-null here, unlike isUploaded, which guards
        // against null.
        return mUploadList.get(section).getInfoBeanList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer holder below is never filled with data.
        return false;
    }

    @Override
    protected DataBindViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        ItemUploadGroupBinding itemGroupBinding = DataBindingUtil.inflate(inflater, R.layout.item_upload_group,
                parent, false);
        DataBindViewHolder header = new DataBindViewHolder(itemGroupBinding.getRoot());
        header.setBinding(itemGroupBinding);
        return header;
    }

    @Override
    protected DataBindViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        ItemUploadFooterBinding footer = DataBindingUtil.inflate(inflater, R.layout.item_upload_footer, parent,
                false);
        DataBindViewHolder dataBindholder = new DataBindViewHolder(footer.getRoot());
        dataBindholder.setBinding(footer);
        return dataBindholder;
    }

    @Override
    protected DataBindViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemUploadItemBinding itemItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_upload_item,
                parent, false);
        DataBindViewHolder header = new DataBindViewHolder(itemItemBinding.getRoot());
        header.setBinding(itemItemBinding);
        return header;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(DataBindViewHolder holder, int section) {
        ItemUploadGroupBinding binding = (ItemUploadGroupBinding) holder.getBinding();
        UploadNewBean bean = mUploadList.get(section);
        if (bean != null) {
            binding.tvGroupTitle.setText(bean.getTitle());
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(DataBindViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(DataBindViewHolder holder, int section, int position) {
        ItemUploadItemBinding binding = (ItemUploadItemBinding) holder.getBinding();
        // The row's bean is also the upload state object, which background tasks mutate while the
        // row shows it.
        UploadNewInfoBean bean = mUploadList.get(section).getInfoBeanList().get(position);
        if (bean != null) {
            binding.tvTitle.setText(bean.title);

            if (!BaseUtils.isEmpty(bean.cover)) {
                //先判断是网络图片 再判断是视频 最后按文件地址图片加载
                if (bean.cover.contains("http")) {
                    Picasso.with(mContext).load(bean.cover).error(R.mipmap.sync_no_imgae).into(binding.ivCover);
                } else if (bean.cover.contains("mp4")) {
                    binding.ivCover.setImageBitmap(ImageUtils.getBitmapsFromVideo(bean.cover));
                } else {
                    Picasso.with(mContext).load(new File(bean.cover)).error(R.mipmap.sync_no_imgae).into(binding.ivCover);
                }
            }
            binding.tvStatus.setText(bean.state);
            // Only the exact complete label gets the success color; every other state, including
            // in-progress ones, uses the fail color. The state must not be null.
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, bean.state.equals("上传完成") ? R.color.text_success : R.color.text_fail));
            binding.tvStatus.setOnClickListener(v -> {
                // Attachment retry: fileSum is wound back by the number of failed attachments, and
                // only those are sent again. For example, with 3 attachments of which 1 failed,
                // fileSum goes from 3 to 2, and one success brings it back to 3, which triggers
                // upload.
                if (bean.state.equals("上传附件失败,点击重试")) {
                    bean.state = "正在上传附件";
                    notifyDataSetChanged();
                    x.task().run(() -> {
                        bean.fileSum = bean.fileSum - bean.objectSet.size();
                        for (Object dObject : bean.objectSet) {
                            uploadFile(dObject, bean);
                        }
                    });
                } else if (bean.state.equals("上传任务失败,点击重试")) {
                    bean.state = "正在上传任务";
                    notifyDataSetChanged();
                    upload(bean);
                }
            });

            // These early returns keep a rebind from starting the upload again once the state
            // shows any known phase; only an item whose state matches none of them falls through
            // to a new upload.
            if (bean.state.contains("正在上传附件")) {//uploadFile
                return;
            }
            if (bean.state.contains("正在上传任务")) {//upload
                return;
            }
            if (bean.state.contains("上传附件失败,点击重试")) {//失败附件重传
                return;
            }
            if (bean.state.contains("上传任务失败,点击重试")) {//失败任务重传
                return;
            }
            if (bean.state.contains("上传完成")) {
                return;
            }


            // The state is set before the scan is queued, so a rebind that happens while the scan
            // waits in the pool will not queue a second one.
            bean.state = "正在上传附件";
            mService.execute(() -> {
                // Counting restarts at zero. Remote attachments count at once, and local ones
                // count when their upload callback finishes. For example, with one URL and two
                // local files, fileSum is 1 after the loop and reaches 3 only after both
                // callbacks; the loop holds the bean, so no callback checks the count before it.
                bean.fileSum = 0;
                List<Object> mPointFile = bean.mPointFile;
                if (mPointFile.size() > 0) {
                    boolean isFlag = false;
                    synchronized (bean) {
                        for (Object mObject : mPointFile) {
                            // 只有本地附件需要上传，已是网络地址的直接计数
                            boolean isLocalFile =
                                    mObject instanceof QuestionFileBean && !((QuestionFileBean) mObject).getFilePath().contains("http");

                            if (isLocalFile) {
                                uploadFile(mObject, bean);
                                isFlag = true;
                            } else {
                                bean.fileSum++;
                            }
                        }
                    }
                    // If every attachment was already remote, no callback will ever call upload,
                    // so the task is sent directly.
                    if (!isFlag) {
                        upload(bean);
                    }
                } else {
                    upload(bean);
                }
            });
        }
    }

    /**
     * The context must be a BaseActivity, because upload casts it to one to queue the task
     * request.
     */
    public UploadNewAdapter(Context context, UploadNewActivity activity) {
        mContext = context;
        newActivity = activity;
        inflater = LayoutInflater.from(mContext);
        mUploadList = new ArrayList<>();
        mQualityInspModel = new QualityInspectorModel();
    }

    /**
     * 上传图片 视频 等单文件
     *
     * @param mObject
     */
    private synchronized void uploadFile(final Object mObject, final UploadNewInfoBean infoBean) {
        mService.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = "";
                //更新上传附件进度状态
                infoBean.state = "正在上传附件(" + infoBean.fileSum + "/" + infoBean.mPointFile.size() + ")";
                String comeFrom = "";
                try {
                    comeFrom = URLEncoder.encode(infoBean.groupName, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Only the quality-inspection group resolves a path from the attachment; for other
                // groups the path stays empty.
                if ("品质督查".equals(infoBean.groupName)) {
                    filePath = ((QuestionFileBean) mObject).getFilePath();
                }
                // A video that is not already a zip is replaced by the compressed result of
                // ZipUtils before the existence check.
                if (!filePath.contains(".zip") && filePath.contains(".mp4")) {//視頻文件進行壓縮
                    filePath = ZipUtils.compressFile(filePath);
                }

                String finalFilePath = filePath;
                if (BaseUtils.fileIsExists(filePath)) {
                    newActivity.addRequest(TwApiService.uploadFile(filePath, comeFrom), new ApiBaseObserver<String>() {

                        @Override
                        protected void onFailure(Throwable throwable, boolean isNetWorkError, String errorMsg) {
                            // A failed attachment is queued in objectSet for retry but still
                            // counted, so the task record is sent even when attachments fail.
                            infoBean.objectSet.add(mObject);
                            synchronized (infoBean) {
                                infoBean.fileSum++;
                                if (infoBean.fileSum == infoBean.mPointFile.size()) {
                                    upload(infoBean);
                                }
                            }
                            showFileDialog(errorMsg, finalFilePath, infoBean.IState);
                        }

                        @Override
                        protected void onSuccess(int code, String data, String successMsg) {
                            super.onSuccess(code, data, successMsg);
                            if (code == 1) {
                                // On success the returned server path overwrites the local path
                                // and is persisted, so a retry or a later scan sees a remote
                                // address instead of the local one.
                                infoBean.objectSet.remove(mObject);
                                if (infoBean.groupName.equals("品质督查")) {
                                    ((QuestionFileBean) mObject).setFilePath(data);
                                    mQualityInspModel.updateQuestionFile((QuestionFileBean) mObject);
                                }
                                synchronized (infoBean) {
                                    infoBean.fileSum++;
                                    infoBean.state = "正在上传附件(" + infoBean.fileSum + "/" + infoBean.mPointFile.size() + ")";
                                    Log.e("附件上传成功File", data);
                                    if (infoBean.fileSum == infoBean.mPointFile.size()) {
                                        upload(infoBean);
                                    }
                                }
                            } else {
                                // Non-1 codes are treated like failures: queued for retry,
                                // counted, and reported with the response data.
                                infoBean.objectSet.add(mObject);
                                synchronized (infoBean) {
                                    infoBean.fileSum++;
                                    if (infoBean.fileSum == infoBean.mPointFile.size()) {
                                        upload(infoBean);
                                    }
                                }
                                showFileDialog(data, finalFilePath, infoBean.IState);
                            }
                        }

                        @Override
                        protected void onStart() {
                        }

                        @Override
                        protected void onFinish() {
                            // Runs on both success and failure so that the row shows the updated
                            // count or state.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    try {
                        // A missing local file is recorded in delSet and counted as finished; once
                        // the task upload succeeds, the number of such files is reported.
                        infoBean.delSet.add(finalFilePath);
                        synchronized (infoBean) {
                            infoBean.fileSum++;
                            infoBean.state = "正在上传附件(" + infoBean.fileSum + "/" + infoBean.mPointFile.size() + ")";

                            if (infoBean.fileSum == infoBean.mPointFile.size()) {
                                upload(infoBean);
                            }
                        }
                        newActivity.runOnUiThread(UploadNewAdapter.this::notifyDataSetChanged);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

    }

    /**
     * 上传任务
     *
     * @param infoBean
     */
    private synchronized void upload(final UploadNewInfoBean infoBean) {
        // The state is set before the task is queued, so a rebind that happens while the task
        // waits in the pool will not start a second upload.
        infoBean.state = "正在上传任务";

        mService.execute(new Runnable() {

            @Override
            public void run() {
                // Only the quality-inspection group builds and sends a request; for any other
                // group the task does nothing and the state stays on the uploading-task label.
                if (infoBean.groupName.equals("品质督查")) {
                        final QualityInspectorBean taskBean = (QualityInspectorBean) infoBean.mObject;

                        // The JSON is built by string concatenation, so each empty field becomes
                        // an empty string rather than being omitted, and values are quoted as
                        // JSON strings.
                        String data = "{\"TaskId\":" + JSONObject.quote(taskBean.getTaskId()) + ","
                                + "\"TaskState\":" + JSONObject.quote(taskBean.getTaskState()) + ","
                                + "\"DidBeginTime\":" + JSONObject.quote(BaseUtils.isEmpty(taskBean.getDidBeginTime()) ? "" :
                                taskBean.getDidBeginTime()) + ","
                                + "\"DidEndTime\":" + JSONObject.quote(BaseUtils.isEmpty(taskBean.getDidEndTime()) ? "" : taskBean.getDidEndTime()) + ","
                                + "\"DidEndUserCode\":" + JSONObject.quote(BaseUtils.isEmpty(taskBean.getDidEndUserCode()) ? "" :
                                taskBean.getDidEndUserCode()) + ","
                                + "\"DidEndUserName\":" + JSONObject.quote(BaseUtils.isEmpty(taskBean.getDidEndUserName()) ? "" :
                                taskBean.getDidEndUserName()) + ","
                                + "\"Standards\":";
                        // The Standards value comes from the model and is placed as-is, closing
                        // the object with the final brace.
                        data = data + mQualityInspModel.UploadTaskStandard(infoBean.mPointList,
                                infoBean.IState) + "}";


                        // A copy is kept so that the failure dialogs can log the exact payload
                        // that was sent.
                        String finalData = data;
                        ((BaseActivity) mContext).addRequest(ApiService.uploadQualityInspPlan(data),
                                new BaseObserver<String>() {

                                    @Override
                                    protected void onStart() {

                                    }

                                    @Override
                                    protected void onSuccess(String s) {
                                        BaseResponseBean baseBean = new Gson().fromJson(s, BaseResponseBean.class);
                                        // IState becomes true only after a successful task upload;
                                        // from then on, attachment failures show a dialog.
                                        if (baseBean.isResult()) {
                                            infoBean.IState = true;
                                            // A task can succeed while some attachments still
                                            // failed, in which case the item waits on the
                                            // attachment-retry label instead of the complete one.
                                            if (infoBean.objectSet.size() > 0) {
                                                infoBean.state = "上传附件失败,点击重试";
                                            } else {
                                                infoBean.state = "上传完成";
                                                if (infoBean.delSet.size() > 0) {
                                                    showDialog("检测到任务编号：" + taskBean.getTaskNO() + "的任务附件被删除" + infoBean.delSet.size() + "张");
                                                }
                                            }
                                            // Persists the point list that was just sent, only on
                                            // success.
                                            mQualityInspModel.updatePointList(infoBean.mPointList);
                                        } else {
                                            infoBean.state = "上传任务失败,点击重试";
                                            // The server's data field is shown and logged together
                                            // with the payload.
                                            showDutyDialog(baseBean.getData().toString(), finalData);
                                        }
                                    }

                                    @Override
                                    protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                                        infoBean.state = "上传任务失败,点击重试";
                                        showDutyDialog(errorMsg, finalData);
                                    }

                                    @Override
                                    protected void onFinish() {
                                        notifyDataSetChanged();
                                    }
                                });
                }
            }
        });

    }

    public interface CallBack {
    }

    /**
     * 是否已经全部上传
     *
     * @return
     */
    public int isUploaded() {
        // Returns 0 for an empty list, 1 if any item is not complete, and 2 when every item is
        // complete. In cases 0 and 2 the pool is shut down, so no further upload task can be
        // queued on this adapter.
        if (BaseUtils.isEmpty(mUploadList) || mUploadList.size() == 0) {
            mService.shutdown();
            return 0;
        }
        for (UploadNewBean bean : mUploadList) {
            // Null sections and empty sections are skipped, so they never hold the result at 1.
            if (bean != null && bean.getInfoBeanList() != null && bean.getInfoBeanList().size() > 0) {
                for (UploadNewInfoBean infoBean : bean.getInfoBeanList()) {
                    if (!infoBean.state.equals("上传完成")) {
                        return 1;
                    }
                }
            }
        }
        mService.shutdown();
        return 2;
    }

    /**
     * 上传附件失败
     *
     * @param msg
     */
    private void showFileDialog(String msg, String data, boolean IState) {
        // Attachment errors are shown and logged only once the item's task record has been
        // uploaded.
        if (IState) {
            new MyAlertDialog(mContext).builder()
                    .setGone()
                    .setTitle("附件失败原因")
                    .setMsg(msg)
                    .setPositiveButton("确定", null)
                    .show();
            // The log line joins the error text with the file path that failed.
            BaseUtils.writeFileToSD(msg + "\n:::::查看上传附件日志信息" + data);
        }
    }

    /**
     * 上传任务失败
     *
     * @param msg
     */
    private void showDutyDialog(String msg, String data) {
        // Unlike showFileDialog, this always shows the dialog and logs the error together with the
        // task JSON payload.
        new MyAlertDialog(mContext).builder()
                .setGone()
                .setTitle("任务失败原因")
                .setMsg(msg)
                .setPositiveButton("确定", null)
                .show();
        BaseUtils.writeFileToSD(msg + "\n:::::查看上传任务日志信息" + data);
    }

    /**
     * Plain notice dialog, used for the deleted-attachment count after a task succeeds.
     */
    private void showDialog(String msg) {
        new MyAlertDialog(mContext).builder()
                .setGone()
                .setTitle("提示")
                .setMsg(msg)
                .setPositiveButton("确定", null)
                .show();
    }

}
