/*
 * Shows notice items as RecyclerView rows: setList replaces the backing list and addList appends a
 * further page, each followed by a full refresh. onCreateViewHolder inflates item_inform and
 * stores its binding in a DataBindViewHolder, which onBindViewHolder casts back to fill the title,
 * read icon, rank label, writer, time and read count. Tapping a row builds a document URL from the
 * ERP_URL string resource and the item id and hands it to the CallBack, which decides what to do
 * with it.
 */
package com.uni.android.adapter.Inform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.app.App;
import com.uni.android.bean.Inform.InformBean;
import com.uni.android.databinding.ItemInformBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知通告列表适配器
 */
public class InformAdapter extends RecyclerView.Adapter<DataBindViewHolder> {

    private final LayoutInflater mInflater;
    private final CallBack mCallBack;
    /**
     * Never null, because the constructor and setList both fall back to an empty ArrayList;
     * setList keeps the passed list object itself rather than a copy.
     */
    private List<InformBean> mList;

    public InformAdapter(Context context, CallBack callBack) {
        mInflater = LayoutInflater.from(context);
        mCallBack = callBack;
        mList = new ArrayList<>();
    }

    public void setList(List<InformBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<InformBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Appends to whatever list is currently held, so after setList the new items go into the
        // very list object that was passed to setList.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DataBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInformBinding binding = DataBindingUtil
                .inflate(mInflater, R.layout.item_inform, parent, false);
        DataBindViewHolder viewHolder = new DataBindViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DataBindViewHolder holder, int position) {
        ItemInformBinding binding = (ItemInformBinding) holder.getBinding();
        // The title is built as 【dirName】title, so dirName "A" and title "B" give "【A】B"; an
        // isRead of 0 shows the new icon and any other value shows the read icon.
        InformBean bean = mList.get(position);
        if (bean != null) {
            //标题
            binding.tvTitle.setText("【" + bean.getDirName() + "】" + bean.getTitle());
            //是否已阅
            if (bean.getIsRead() == 0) {
                binding.imState.setImageResource(R.mipmap.inform_new);
            } else {
                binding.imState.setImageResource(R.mipmap.inform_have_read);
            }
            //重要程度
            String grade = "";
            // A docRank of 0 shows 普通 and 1 shows 重要; every other value, such as 2 or -1, falls
            // through to 非常重要.
            if (bean.getDocRank() == 0) {
                grade = "普通";
            } else if (bean.getDocRank() == 1) {
                grade = "重要";
            } else {
                grade = "非常重要";
            }
            binding.tvGrade.setText(grade);
            //写入人
            binding.tvWriteUser.setText(bean.getWriteUserName());
            //时间
            binding.tvWriteTime.setText(bean.getWriteTime());
            //阅读量
            binding.tvReadCount.setText(bean.getReadCount() + "人已阅");
            //视图点击事件
            binding.llView.setOnClickListener(v -> {
                // ERP_URL is read when the row is tapped, not at bind time; for an item with id 15
                // the appended path is "/?loadurl=/mobile/doc-show?docid=15".
                String docUrl = App.getApplication().getString(R.string.ERP_URL);
                docUrl += "/?loadurl=/mobile/doc-show?docid=" + bean.getId();
                mCallBack.onItemClick(docUrl);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface CallBack {
        void onItemClick(String docUrl);
    }

}
