/*
 * Declares the view and presenter pair for the room list of one meter box. The presenter reads the
 * box id, asks the view to load that box's rooms, sorts the result and opens a room page flagged
 * as public or indoor.
 */
package com.uni.android.ui.TableBox.Contract;

import android.content.Intent;

import com.uni.android.bean.TableBox.MeterReaderRoomBean;
import com.uni.android.ui.Base.BaseView;

import java.util.List;

/**
 * @description 表箱抄表----房间列表页
 */

public interface TableMeterListContract {
    interface TableMeterListView extends BaseView {

        void initMaterialRefresh();

        void initActionBar();

        void initListener();

        void initRecyclerView();

        void setList(List<MeterReaderRoomBean> mList);

        void setRlNoContentVisible(int visible);

        void finishRefresh();

        void getMeterBoxInfo(String mMeterBoxID);

        /**
         * The boolean is true when the room bean carries a non-empty public meter id.
         */
        void toTableRoomActivity(MeterReaderRoomBean bean, boolean isPublic);
    }

    interface TableMeterListPresenter {
        void init(Intent intent);

        void initData();

        void setMeterBoxIList(List<MeterReaderRoomBean> list);

        void toTableRoomActivity(MeterReaderRoomBean bean);
    }
}
