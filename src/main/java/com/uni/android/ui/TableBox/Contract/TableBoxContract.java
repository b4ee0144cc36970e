/*
 * Declares the view and presenter pair for the meter-box reading list. The presenter drives view
 * setup and holds the selected meter type and the search text. It tells the view to search, show
 * the sorted list, open the scanner or move to a box's meter list.
 */
package com.uni.android.ui.TableBox.Contract;

import com.uni.android.bean.Base.SelectBean;
import com.uni.android.bean.TableBox.MeterBean;
import com.uni.android.ui.Base.BaseView;

import java.util.List;

/**
 * @description 表箱--抄表  Contract
 */

public interface TableBoxContract {
    interface TableBoxView extends BaseView {

        void initActionBar();

        void initRecyclerView();//初始化列表

        void initListener();

        void initMaterialRefresh();//下拉刷新

        void setTvTabTypeText(String name);//设置类型显示

        void showSelectTabType(List<SelectBean> list);//显示选择框内容

        /**
         * Receives the type id, which is an empty string when no type has been selected, plus the
         * number and name filters.
         */
        void search(String typeID, String num, String name);

        void finishRefresh();//刷新结束

        void openScan(int requestCode);

        void setMeterList(List<MeterBean> list);

        void setRlNoContentVisible(int visible);

        void toTableMeterListActivity(String meterBoxId);
    }

    interface TableBoxPresenter {

        void init();

        void toSelectTabType();//选择操作

        void onSelectType(List<SelectBean> mList);

        void initData();

        void openScan(int requestCode);

        void onScan(String meterBoxId);

        void onItemClick(String mMeterBoxID);

        void setMeterList(List<MeterBean> meterBoxList);

        void search(String num, String name);
    }
}
