/*
 * Presents the room list for one meter box, and init sets up the view and keeps the box id from
 * the intent extra "mMeterID". initData asks the view to fetch that box, or only ends the refresh
 * when no id came in. The loaded rooms come back through setMeterBoxIList, which shows the empty
 * placeholder when needed and sorts by room name before display.
 */
package com.uni.android.ui.TableBox.Impl;

import android.content.Intent;
import android.view.View;

import com.uni.android.bean.TableBox.MeterReaderRoomBean;
import com.uni.android.ui.TableBox.Contract.TableMeterListContract;
import com.uni.android.utils.BaseUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * @description 表箱抄表----房间列表页Presenter
 */

public class TableMeterListPresenterImpl implements TableMeterListContract.TableMeterListPresenter {
    private final TableMeterListContract.TableMeterListView mView;
    private String mMeterBoxID;

    public TableMeterListPresenterImpl(TableMeterListContract.TableMeterListView view) {
        mView = view;
    }

    @Override
    public void init(Intent intent) {
        mView.initActionBar();
        mView.initRecyclerView();
        mView.initListener();
        mView.initMaterialRefresh();

        mMeterBoxID = intent.getStringExtra("mMeterID");
    }

    @Override
    public void initData() {
        // Without an id there is nothing to load, but the refresh indicator must still be stopped.
        if (BaseUtils.isEmpty(mMeterBoxID)) {
            mView.finishRefresh();
            return;
        }

        mView.getMeterBoxInfo(mMeterBoxID);
    }

    @Override
    public void setMeterBoxIList(List<MeterReaderRoomBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        mView.setRlNoContentVisible(BaseUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
        mView.setList(sortRoom(list));
    }

    @Override
    public void toTableRoomActivity(MeterReaderRoomBean bean) {
        // A room counts as public when its bean has a non-empty public meter id; otherwise it
        // opens as an indoor meter.
        boolean isPublick = !BaseUtils.isEmpty(bean.getPublicMeterId());
        mView.toTableRoomActivity(bean, isPublick);
    }

    private List<MeterReaderRoomBean> sortRoom(List<MeterReaderRoomBean> data) {
        if (data.size() == 0) {
            return data;
        } else {
            // Uses the same ordering as the box list: a Chinese-locale Collator on the resource
            // name, with nulls first, sorted in place and returned as the same list.
            Collections.sort(data, (bean, bean1) -> {
                if (bean == null && bean1 == null) {
                    return 0;
                }
                if (bean1 == null) {
                    return 1;
                }
                if (bean == null) {
                    return -1;
                }
                String s1 = String.valueOf(BaseUtils.isEmpty(String.valueOf(bean.getResourceName())) ? "" : bean.getResourceName());
                String s2 = String.valueOf(BaseUtils.isEmpty(String.valueOf(bean1.getResourceName())) ? "" : bean1.getResourceName());

                // 排序
                Comparator comp = Collator.getInstance(Locale.CHINA);
                return comp.compare(s1, s2);
            });

            return data;
        }
    }

}
