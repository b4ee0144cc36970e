/*
 * Presents the reading form for one room's meter. init reads the room bean and flags from the
 * intent, fills in today's date, the minimum end reading hint and the loss, and loads fee objects
 * for indoor meters. toSubmit validates the input and stores it in fields. If a photo path exists,
 * it asks the view to upload the photo and stops, and submitContent later sends the stored values
 * with the upload result. Otherwise it submits at once with an empty image url.
 */
package com.uni.android.ui.TableBox.Impl;

import android.content.Intent;
import android.view.View;

import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.bean.TableBox.FeesObjectBean;
import com.uni.android.bean.TableBox.MeterReaderRoomBean;
import com.uni.android.ui.TableBox.Contract.TableRoomContract;
import com.uni.android.utils.BaseUtils;
import com.uni.android.utils.DateUtils;
import com.uni.android.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @description 表箱抄表--房间各个页面Presenter
 */

public class TableRoomPresenterImpl implements TableRoomContract.TableRoomPresenter {
    private final TableRoomContract.TableRoomView mView;
    private MeterReaderRoomBean mMeterRoomBean;
    private boolean mIsPublick;
    private FeesObjectBean mFeesObjectBean;
    private String mThisTime;
    private String thisEnd;
    private String meterStart;
    private String meterEnd;
    private String loss;
    /**
     * Set by setScanResult; a non-empty path sends toSubmit through the upload step instead of
     * submitting directly.
     */
    private String imagePath = "";
    private String mScanResult;
    private boolean mIsModify;
    /**
     * Action type sent with each submit; it starts at 2 and toSubmit sets it to 1 or 2.
     */
    private int mActionType;
    private boolean mIsTable;
    /**
     * Formats to two decimals with at least one integer digit, so 12.5 becomes "12.50" and 0.3
     * becomes "0.30".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    public TableRoomPresenterImpl(TableRoomContract.TableRoomView view) {
        mView = view;
        mIsModify = false;
        mActionType = 2;
    }

    @Override
    public void init(Intent intent) {
        mMeterRoomBean = intent.getParcelableExtra("mMeterRoomBean");
        mIsPublick = intent.getBooleanExtra("mIsPublick", false);
        mIsTable = intent.getBooleanExtra("mIsTable", false);
        // Everything below reads the room bean, so a missing bean shows an error, closes the page
        // after one second and skips setup.
        if (mMeterRoomBean == null) {
            mView.showMsg("参数错误");
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.exit();
                }
            }, 1000);
            return;
        }
        mView.initConfig();
        mView.initActionBar(mIsPublick);
        mView.initListener();
        mView.setLlDeesObjectVisible(mIsPublick ? View.GONE : View.VISIBLE);
        //设置日期
        String date = DateUtils.convert13TimeStampToDateString(System.currentTimeMillis(), "yyyy-MM-dd");
        mView.setTvDataText(date);
        //本次止数
        mView.setEdThisEndHint(">=" + df.format(mMeterRoomBean.getEndDegree()));
        //损耗
        mView.setEdLossText(df.format(mMeterRoomBean.getExtraDosage()));

        // Public meters have no fee object, so the fee section is hidden and not loaded for them.
        if (!mIsPublick) {
            getFeesObject();
        }
    }

    @Override
    public void getFeesObject() {
        mView.getFeesObject(mMeterRoomBean.getResourceId());
    }

    @Override
    public void setFeesObjectList(List<FeesObjectBean> list) {
        mView.showFeesObject(list);
    }

    @Override
    public void onSelectFeesObject(List<FeesObjectBean> mList) {
        if (BaseUtils.isEmpty(mList) || mList.size() <= 0) {
            return;
        }
        mFeesObjectBean = mList.get(0);
        mView.setTvFeesObjectText(mFeesObjectBean.getName() + mFeesObjectBean.getActiveStatus());
    }

    @Override
    public void toSubmit(String thisTime, String thisEnd, String start, String end, String loss) {
        if (BaseUtils.isEmpty(thisEnd)) {
            mView.showMsg("请输入本次止数");
            return;
        }
        if (mFeesObjectBean == null && !mIsPublick) {
            mView.showMsg("请选择费用承担对象");
            return;
        }
        // The typed end reading may not fall below the last end reading; with a last end of 120.0,
        // an input of 119.5 is rejected.
        if (Double.parseDouble(thisEnd) < mMeterRoomBean.getEndDegree()) {
            mView.showMsg("本次止数必须大于等于上次止数");
            return;
        }

        // The new meter's start and end are checked only when both are filled, so an end of 5
        // with a start of 8 is rejected.
        if (!BaseUtils.isEmpty(end) && !BaseUtils.isEmpty(start)) {
            if (Double.parseDouble(end) < Double.parseDouble(start)) {
                mView.showMsg("新表止数必须大于等于新表起数");
                return;
            }
        }

        // The action type becomes 1 unless an unmodified scan result exists and differs from the
        // typed end, in which case it is 2.
        if (!mIsModify && !BaseUtils.isEmpty(mScanResult)) {
            if (!thisEnd.equals(mScanResult)) {
                mActionType = 2;
            } else {
                mActionType = 1;
            }
        } else {
            mActionType = 1;
        }
        // Values are stored before the photo checks because the upload path reads them later in
        // submitContent.
        this.mThisTime = thisTime;
        this.thisEnd = thisEnd;
        this.meterStart = start;
        this.meterEnd = end;
        this.loss = loss;

        // Builds whose VERSION_TYPE string starts with "shidi" require a photo before any submit.
        if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("shidi") && BaseUtils.isEmpty(imagePath)) {
            mView.showMsg("请先拍照识别");
            return;
        }
        if (!BaseUtils.isEmpty(imagePath)) {
            mView.uploadImage(imagePath);
            return;
        }

        if (!mIsPublick) {
            mView.getIndoorMeterSubmit(mMeterRoomBean.getCommId(), mFeesObjectBean.getId(), mMeterRoomBean.getMeterId(), mMeterRoomBean.getResourceId(), String.valueOf(mMeterRoomBean.getEndDegree()), thisEnd, mMeterRoomBean.getListDate(), mThisTime, start, end, loss, "", mActionType);
        } else {
            mView.getPublicMeterSubmit(mMeterRoomBean.getCommId(), mMeterRoomBean.getPublicMeterId(), String.valueOf(mMeterRoomBean.getEndDegree()), thisEnd, mMeterRoomBean.getListDate(), mThisTime, start, end, loss, "", mActionType);
        }

    }

    @Override
    public void setScanResult(boolean isModify, String scanResult, String imagePath) {
        this.mIsModify = isModify;
        this.mScanResult = scanResult;
        this.imagePath = imagePath;
        // Shows the scan text reformatted to two decimals, so "87.5" shows as "87.50", and passes
        // the image path through ImageUtils.stringToBitmap for the preview.
        mView.setScanResult(df.format(Float.parseFloat(scanResult)), ImageUtils.stringToBitmap(imagePath));
    }

    @Override
    public void submitContent(String mContent) {
        // Relies on the fields that toSubmit stored and, for indoor meters, on the fee object it
        // checked; mContent fills the image url slot.
        if (!mIsPublick) {
            mView.getIndoorMeterSubmit(mMeterRoomBean.getCommId(), mFeesObjectBean.getId(), mMeterRoomBean.getMeterId(), mMeterRoomBean.getResourceId(), String.valueOf(mMeterRoomBean.getEndDegree()), thisEnd, mMeterRoomBean.getListDate(), mThisTime, meterStart, meterEnd, loss, mContent, mActionType);
        } else {
            mView.getPublicMeterSubmit(mMeterRoomBean.getCommId(), mMeterRoomBean.getPublicMeterId(), String.valueOf(mMeterRoomBean.getEndDegree()), thisEnd, mMeterRoomBean.getListDate(), mThisTime, meterStart, meterEnd, loss, mContent, mActionType);
        }
    }
}
