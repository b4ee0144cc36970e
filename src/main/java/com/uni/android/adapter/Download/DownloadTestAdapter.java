/*
 * Shows the download entries in groups (one header per DownloadBean) and downloads them one after
 * another: each DownloadInfoBean runs through a DownloadNewThread, whose answer comes back on the
 * main thread. The entry's state is its label: 等待下载 until its turn, 下载中..., then 下载完成, or
 * 点击重试, which a tap on the state puts back in the queue. A reply is read as BaseResponseBean;
 * its data is parsed by the entry's kind (its name) and handed to the matching save callback.
 * An entry without a request (the task number line) is complete from the start.
 */
package com.uni.android.adapter.Download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.adapter.Base.SectionedRecyclerViewAdapter;
import com.uni.android.base.BaseResponseBean;
import com.uni.android.bean.Download.DownloadBean;
import com.uni.android.bean.Download.DownloadInfoBean;
import com.uni.android.bean.Download.DownloadNewThread;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorAddBean;
import com.uni.android.bean.QualityInspector.QuestionTypeBean;
import com.uni.android.bean.QualityInspector.RectifyObjectBean;
import com.uni.android.bean.QualityInspector.RegionalPlaceBean;
import com.uni.android.databinding.ItemDownloadFooterBinding;
import com.uni.android.databinding.ItemDownloadGroupBinding;
import com.uni.android.databinding.ItemDownloadItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * All three row kinds use DataBindViewHolder, so the base class's unchecked casts always hold;
 * each bind method casts getBinding() to the binding of the layout its view type inflated.
 */
public class DownloadTestAdapter extends SectionedRecyclerViewAdapter<DataBindViewHolder, DataBindViewHolder,
        DataBindViewHolder> {

    /**
     * Receives each downloaded list; DownloadNewActivity stores it through its presenter.
     */
    public interface DownloadCallBack {
        void saveQualityInspStandard(List<QualityInspStandard> dataList);

        void saveQualityInspQuestionType(List<QuestionTypeBean> dataList);

        void saveRegionalPlaceList(List<RegionalPlaceBean> dataList);

        void saveRectifyObjectList(List<RectifyObjectBean> dataList);

        void saveQualityInspDeduction(List<QualityInspectorAddBean> dataList);
    }

    private final Context mContext;
    private final LayoutInflater inflater;
    private final DownloadCallBack mCallBack;
    /**
     * Never null: setData swaps null for an empty list, and the section methods and the queue scan
     * read it without checks.
     */
    private List<DownloadBean> mDownloadList = new ArrayList<>();
    /**
     * save fails every entry unless this equals 品质督查 when a reply is handled; replies come through
     * the main looper, so setting it on the main thread just after setData is in time.
     */
    private String mTypeName;
    /**
     * The entry being downloaded and its thread; null when none runs.
     */
    private DownloadInfoBean mRunning;
    private DownloadNewThread mThread;
    /**
     * Set only by cancel and never cleared, so after cancel no entry starts again, a tapped retry
     * included; such an entry stays waiting.
     */
    private boolean isCancelled = false;

    public DownloadTestAdapter(Context context, DownloadCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置下载项并开始下载
     */
    public void setData(List<DownloadBean> list) {
        mDownloadList = list == null ? new ArrayList<>() : list;
        for (DownloadBean bean : mDownloadList) {
            for (DownloadInfoBean info : bean.tagInfoList) {
                // An entry with no request has nothing to fetch, so it is marked done here; next()
                // then skips it and isDownloaded counts it.
                if (info.mRequestParams == null) {
                    info.state = DownloadInfoBean.DownloadState.Downloaded;
                }
            }
        }
        notifyDataSetChanged();
        next();
    }

    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    /**
     * 是否全部下载完成
     */
    public boolean isDownloaded() {
        // An empty list counts as all done; a null state counts as not done, since the constant is
        // the receiver of equals.
        for (DownloadBean bean : mDownloadList) {
            for (DownloadInfoBean info : bean.tagInfoList) {
                if (!DownloadInfoBean.DownloadState.Downloaded.equals(info.state)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 取消未完成的下载: 不再开始新的下载, 正在下载的结果被丢弃
     */
    public void cancel() {
        isCancelled = true;
        if (mThread != null) {
            // Swaps the running thread's Handler for one with no callback, replacing the Handler
            // whose callback start() built; the entry itself keeps its Downloading state.
            mThread.setHandler(new Handler(Looper.getMainLooper()));
        }
        mRunning = null;
        mThread = null;
    }

    /**
     * Starts the first waiting entry when nothing is running.
     */
    private void next() {
        // One download at a time: mRunning is set from start until its reply is handled, so a call
        // in between does nothing.
        if (isCancelled || mRunning != null) return;
        // Scans groups and entries in display order, so a retried entry near the top runs before
        // waiting entries below it.
        for (DownloadBean bean : mDownloadList) {
            for (DownloadInfoBean info : bean.tagInfoList) {
                if (DownloadInfoBean.DownloadState.Downloading_Begin.equals(info.state)) {
                    start(info);
                    return;
                }
            }
        }
    }

    private void start(DownloadInfoBean info) {
        info.state = DownloadInfoBean.DownloadState.Downloading;
        mRunning = info;
        // The reply is handled on the main thread, so states and the running fields change only
        // there; info is captured, so the reply updates the entry it started with.
        mThread = new DownloadNewThread(info, new Handler(Looper.getMainLooper(), msg -> {
            // Success needs both the success code and a usable payload; any other code, or a save
            // that returns false, marks the entry failed so a tap can retry it.
            if (msg.what == DownloadNewThread.THREAD_Success && save(info, String.valueOf(msg.obj))) {
                info.state = DownloadInfoBean.DownloadState.Downloaded;
            } else {
                info.state = DownloadInfoBean.DownloadState.DownloadFail;
            }
            // The running fields are cleared before next(), which would otherwise see a download
            // still running and stop the queue.
            mRunning = null;
            mThread = null;
            notifyDataSetChanged();
            next();
            return true;
        }));
        mThread.start();
        notifyDataSetChanged();
    }

    /**
     * Parses a reply by the entry's kind and hands the list on; false when it cannot be used.
     */
    private boolean save(DownloadInfoBean info, String result) {
        try {
            BaseResponseBean response = new Gson().fromJson(result, BaseResponseBean.class);
            // Any unusable reply fails the entry: with msg.obj null the text is "null", which Gson
            // parses to a null response.
            if (response == null || !response.isResult() || response.getData() == null) return false;
            // toString turns an object or array element back into JSON text, so the Gson below can
            // parse it as the list type.
            String data = response.getData().toString();
            Gson gson = new Gson();
            // Only the 品质督查 kind has parsers, so any other type name makes every entry fail.
            if (!"品质督查".equals(mTypeName)) return false;
            // The three fixed names are compared with the literal first, which is null-safe; a
            // null taskName then throws at startsWith, and the catch turns that into a failure.
            if ("品质督查问题类型".equals(info.taskName)) {
                mCallBack.saveQualityInspQuestionType(gson.fromJson(data, new TypeToken<List<QuestionTypeBean>>(){}.getType()));
            } else if ("品质督查网格地点".equals(info.taskName)) {
                mCallBack.saveRegionalPlaceList(gson.fromJson(data, new TypeToken<List<RegionalPlaceBean>>(){}.getType()));
            } else if ("品质督查整改人".equals(info.taskName)) {
                mCallBack.saveRectifyObjectList(gson.fromJson(data, new TypeToken<List<RectifyObjectBean>>(){}.getType()));
            } else if (info.taskName.startsWith("督查标准")) {
                mCallBack.saveQualityInspStandard(gson.fromJson(data, new TypeToken<List<QualityInspStandard>>(){}.getType()));
            } else if (info.taskName.startsWith("督查加扣分项")) {
                mCallBack.saveQualityInspDeduction(gson.fromJson(data, new TypeToken<List<QualityInspectorAddBean>>(){}.getType()));
            } else {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            // 返回内容无法解析, 按失败处理
            return false;
        }
    }

    @Override
    protected int getSectionCount() {
        return mDownloadList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mDownloadList.get(section).tagInfoList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every group gets a footer row, so a group of n entries takes n + 2 rows: groups of 1 and
        // 3 entries make 3 + 5 = 8 rows.
        return true;
    }

    @Override
    protected DataBindViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        ItemDownloadGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download_group, parent, false);
        DataBindViewHolder holder = new DataBindViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected DataBindViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        ItemDownloadFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download_footer, parent, false);
        DataBindViewHolder holder = new DataBindViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected DataBindViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ItemDownloadItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download_item, parent, false);
        DataBindViewHolder holder = new DataBindViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(DataBindViewHolder holder, int section) {
        ((ItemDownloadGroupBinding) holder.getBinding()).tvGroupTitle.setText(mDownloadList.get(section).name);
    }

    @Override
    protected void onBindSectionFooterViewHolder(DataBindViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(DataBindViewHolder holder, int section, int position) {
        ItemDownloadItemBinding binding = (ItemDownloadItemBinding) holder.getBinding();
        // position is the entry's index within its group, worked out by the base class from the
        // flat adapter position.
        DownloadInfoBean info = mDownloadList.get(section).tagInfoList.get(position);
        binding.tvTitle.setText(info.taskName);
        binding.tvStatus.setText(info.state);
        // Done and failed entries each get their own colour; waiting and downloading entries share
        // main_bottom_normal_new.
        int color = DownloadInfoBean.DownloadState.Downloaded.equals(info.state) ? R.color.text_success
                : DownloadInfoBean.DownloadState.DownloadFail.equals(info.state) ? R.color.text_fail : R.color.main_bottom_normal_new;
        binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, color));
        // A new listener replaces the old one on each bind and captures this row's entry, so a
        // recycled row never retries the entry it showed before.
        binding.tvStatus.setOnClickListener(v -> {
            // 失败的下载点击后重新排队
            if (DownloadInfoBean.DownloadState.DownloadFail.equals(info.state)) {
                // Back to waiting: next() starts it at once when nothing runs and cancel was not
                // called; otherwise the running reply's handler reaches it later.
                info.state = DownloadInfoBean.DownloadState.Downloading_Begin;
                notifyDataSetChanged();
                next();
            }
        });
    }
}
