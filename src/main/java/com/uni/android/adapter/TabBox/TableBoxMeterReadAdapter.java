/*
 * Lists rooms or public meters that need a reading, colouring each row's reading button by whether
 * a reading date of today or later is recorded. setList replaces the data and refreshes;
 * onBindViewHolder fills the labels, the meter name, the current reading and the usage at two
 * decimals, and the reading date. Only the button's click is forwarded to CallBak with the row's
 * bean, so the caller decides how the reading is taken.
 */
package com.uni.android.adapter.TabBox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.bean.TableBox.MeterReaderRoomBean;
import com.uni.android.databinding.ItemTableBoxMeterBinding;
import com.uni.android.utils.BaseUtils;
import com.uni.android.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 表箱表计列表
 */
public class TableBoxMeterReadAdapter extends RecyclerView.Adapter<DataBindViewHolder> {

    /**
     * Kept only to resolve the green_un and blue_un drawables at bind time.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final CallBak mCallBack;
    private List<MeterReaderRoomBean> mList;

    public TableBoxMeterReadAdapter(Context context, CallBak callBak) {
        mContext = context;
        mCallBack = callBak;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    public void setList(List<MeterReaderRoomBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public DataBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTableBoxMeterBinding binding = DataBindingUtil
                .inflate(mInflater, R.layout.item_table_box_meter, parent, false);
        DataBindViewHolder viewHolder = new DataBindViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DataBindViewHolder holder, int position) {
        ItemTableBoxMeterBinding binding = (ItemTableBoxMeterBinding) holder.getBinding();
        MeterReaderRoomBean bean = this.mList.get(position);
        // Today is formatted as "yyyy-MM-dd" and parsed back with the same pattern, so both sides
        // of the comparison below are taken at whole-day precision.
        if (null != bean) {
            //获取当前日期时间戳
            long currentDate = DateUtils
                    .convertDateStringTo13TimeStamp(DateUtils.getTime("yyyy-MM-dd"),
                            "yyyy-MM-dd");
            //是否已点击抄表
            long clickDate = 0;
            // With no listDate, clickDate stays 0, which is below today's value, so the row gets
            // the not-yet-read blue background.
            if (!BaseUtils.isEmpty(bean.getListDate())) {
                clickDate = DateUtils
                        .convertDateStringTo13TimeStamp(bean.getListDate(), "yyyy-MM-dd");
            }
            // A listDate equal to today gives equal values and the green background; any earlier
            // day gives blue.
            if (clickDate >= currentDate) {
                //已抄表
                binding.btnMeter.setBackground(
                        ContextCompat.getDrawable(mContext, R.drawable.green_un));
            } else {
                //未抄表
                binding.btnMeter.setBackground(
                        ContextCompat.getDrawable(mContext, R.drawable.blue_un));

            }
            //房间名称
            String roomName;
            // An empty publicMeterId marks a room row, shown with the label 房屋编号 and the resource
            // name; otherwise the label is 表计编号 and the meter sign is shown.
            if (BaseUtils.isEmpty(bean.getPublicMeterId())) {
                roomName = "房屋编号";
            } else {
                roomName = "表计编号";
            }
            binding.tvRoomName.setText(roomName);
            //房间编号
            String roomSign = BaseUtils.isEmpty(bean.getPublicMeterId()) ?
                    bean.getResourceName() : bean.getMeterSign();
            binding.tvRoomSign.setText(roomSign);
            //表计名称
            String meterName = BaseUtils.isEmpty(bean.getMeterName()) ?
                    "无" : bean.getMeterName();
            // After the meter name (无 when empty), readings use the pattern "#0.00", which always
            // prints two decimals and at least one integer digit: 3.456 becomes "3.46" and 0.5
            // becomes "0.50".
            binding.tvMeterName.setText(meterName);
            //保留两位小数
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            //当前度数
            binding.tvEndDegree.setText(decimalFormat.format(bean.getEndDegree()));
            //发生用量
            binding.tvDosage.setText(decimalFormat.format(bean.getDosage()));
            //抄表时间
            binding.tvMeterDate.setText(BaseUtils.isEmpty(bean.getListDate()) ?
                    "无" : bean.getListDate());
            //抄表点击事件
            binding.btnMeter.setOnClickListener(v -> {
                //执行点击事件
                mCallBack.onClick(bean);
            });
        }
        // Runs pending binding work immediately, even for a null bean, so the row is current
        // before RecyclerView measures it.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    public interface CallBak {
        void onClick(MeterReaderRoomBean bean);
    }

}
