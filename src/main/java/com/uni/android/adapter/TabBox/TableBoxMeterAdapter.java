/*
 * Lists meter boxes in a RecyclerView and reports the tapped box back through CallBak. setList
 * swaps in the new data, using an empty list for null, and refreshes every row. Each row is
 * inflated from item_table_box_meter_list with its binding kept in a DataBindViewHolder, and
 * onBindViewHolder writes the box type, code, name and address as plain text. Empty text fields
 * are replaced with 无 so no row shows a blank value.
 */
package com.uni.android.adapter.TabBox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.bean.TableBox.MeterBean;
import com.uni.android.databinding.ItemTableBoxMeterListBinding;
import com.uni.android.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表箱表计列表
 */
public class TableBoxMeterAdapter extends RecyclerView.Adapter<DataBindViewHolder> {

    private final CallBak mCallBack;
    private final LayoutInflater mInflater;
    /**
     * Non-null after construction and after every setList call, which is why getItemCount can call
     * size() without a check.
     */
    private List<MeterBean> mList;

    public TableBoxMeterAdapter(Context context, CallBak callBak) {
        mCallBack = callBak;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    public void setList(List<MeterBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public DataBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTableBoxMeterListBinding binding = DataBindingUtil.inflate(mInflater,
                R.layout.item_table_box_meter_list, parent, false);
        DataBindViewHolder holder = new DataBindViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataBindViewHolder holder, int position) {
        //获取绑定
        ItemTableBoxMeterListBinding binding = (ItemTableBoxMeterListBinding) holder.getBinding();
        //获取数据
        MeterBean bean = mList.get(position);
        // A null bean skips every setter, but the flow still reaches executePendingBindings at the
        // end, which runs any pending data-binding work immediately so the row is current before
        // RecyclerView lays it out.
        if (null != bean) {
            //箱子类型
            String type = "";
            if (!BaseUtils.isEmpty(bean.getMeterBoxType())) {
                // Only "0" and "1" are matched exactly; any other non-empty code, for example "2"
                // or "x", is shown as 气, while an empty code leaves the type text blank.
                switch (bean.getMeterBoxType()) {
                    case "0":
                        //水
                        type = "水";
                        break;
                    case "1":
                        //电
                        type = "电";
                        break;
                    default:
                        //气
                        type = "气";
                }
            }
            binding.tvBoxType.setText(type);
            //箱子编号
            String boxCode = BaseUtils.isEmpty(bean.getMeterBoxCode()) ? "无" :
                    bean.getMeterBoxCode();
            binding.tvBoxNum.setText(boxCode);
            //名称
            String boxName = BaseUtils.isEmpty(bean.getMeterBoxName()) ? "无" :
                    bean.getMeterBoxName();
            binding.tvBoxName.setText(boxName);
            //地址
            String boxAddress = BaseUtils.isEmpty(bean.getMeterBoxAddress()) ? "无" :
                    bean.getMeterBoxAddress();
            // The click lambda captures this position's bean, and rebinding a recycled row
            // replaces the listener, so a tap reports the bean last bound to that row.
            binding.tvBoxAddress.setText(boxAddress);
            //容器点击事件
            binding.llContainer.setOnClickListener(v -> {
                //执行点击事件
                mCallBack.onClick(bean);
            });
        }
        //立即执行绑定
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface CallBak {
        void onClick(MeterBean bean);
    }

}
