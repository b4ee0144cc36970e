/*
 * Presents the meter-box reading list, where init sets up the view in a fixed order and the user
 * picks water, electricity or gas from three fixed options. search stores the number and name
 * filters before initData hands the type id and filters to the view. Loaded boxes come back
 * through setMeterList, which toggles the empty placeholder and sorts by box name. Scans and item
 * clicks open the box's meter list only when the id is non-empty.
 */
package com.uni.android.ui.TableBox.Impl;

import android.view.View;

import com.uni.android.bean.Base.SelectBean;
import com.uni.android.bean.TableBox.MeterBean;
import com.uni.android.ui.TableBox.Contract.TableBoxContract;
import com.uni.android.utils.BaseUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * @description 表箱抄表列表Impl类
 */

public class TableBoxMeterReadPresenterImpl implements TableBoxContract.TableBoxPresenter {
    private final TableBoxContract.TableBoxView mView;
    /**
     * Filters are kept between calls so that a later initData repeats the last search.
     */
    private String name;
    private String num;
    private List<SelectBean> list;
    /**
     * Stays null until a type is chosen, and while it is null initData sends an empty type id.
     */
    private SelectBean mTypeBean;

    public TableBoxMeterReadPresenterImpl(TableBoxContract.TableBoxView view) {
        mView = view;
        list = new ArrayList<>();
        list.add(new SelectBean("0", "水"));
        list.add(new SelectBean("1", "电"));
        list.add(new SelectBean("2", "气"));
    }

    @Override
    public void init() {
        mView.initActionBar();
        mView.initRecyclerView();
        mView.initListener();
        mView.initMaterialRefresh();
    }

    @Override
    public void toSelectTabType() {
        mView.showSelectTabType(list);
    }

    @Override
    public void onSelectType(List<SelectBean> mList) {
        if (BaseUtils.isEmpty(mList) || mList.size() == 0) {
            return;
        }
        // Only the first entry of the selection is used.
        mTypeBean = mList.get(0);
        mView.setTvTabTypeText(mTypeBean.getName());
    }

    @Override
    public void initData() {
        mView.search(mTypeBean == null ? "" : mTypeBean.getId(), num, name);
    }

    @Override
    public void openScan(int requestCode) {
        mView.openScan(requestCode);
    }

    @Override
    public void onScan(String meterBoxId) {
        if (BaseUtils.isEmpty(meterBoxId)) {
            mView.showMsg("扫描的结果有误");
            return;
        }
        mView.toTableMeterListActivity(meterBoxId);
    }

    @Override
    public void onItemClick(String mMeterBoxID) {
        if (BaseUtils.isEmpty(mMeterBoxID)) {
            mView.showMsg("表箱数据有误，请检查后重试");
            return;
        }


        mView.toTableMeterListActivity(mMeterBoxID);
    }

    @Override
    public void setMeterList(List<MeterBean> meterBoxList) {
        // A null list is treated as empty, so the placeholder is shown and sorting still has a
        // list to work on.
        if (meterBoxList == null) {
            meterBoxList = new ArrayList<>();
        }
        mView.setRlNoContentVisible(BaseUtils.isEmpty(meterBoxList) ? View.VISIBLE : View.GONE);
        mView.setMeterList(sortName(meterBoxList));
    }

    @Override
    public void search(String num, String name) {
        this.num = num;
        this.name = name;
        initData();
    }

    private List<MeterBean> sortName(List<MeterBean> data) {
        if (data.size() == 0) {
            return data;
        } else {
            // Sorts in place with a Chinese-locale Collator on the box name. Null beans sort ahead
            // of non-null ones, and the returned list is the same object as the input.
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
                String s1 = String.valueOf(BaseUtils.isEmpty(String.valueOf(bean.getMeterBoxName())) ? "" : bean.getMeterBoxName());
                String s2 = String.valueOf(BaseUtils.isEmpty(String.valueOf(bean1.getMeterBoxName())) ? "" : bean1.getMeterBoxName());

                // 排序
                Comparator comp = Collator.getInstance(Locale.CHINA);
                return comp.compare(s1, s2);
            });

            return data;
        }
    }
}
