/*
 * Declares the view and presenter pair for reading one room's meter. The presenter fills the form
 * from the intent's room bean and loads a fee-bearing object for indoor meters. It then validates
 * the typed readings and either submits directly or uploads a scanned photo first. The upload path
 * ends with submitContent, which sends values that toSubmit stored, so toSubmit must run before
 * it.
 */
package com.uni.android.ui.TableBox.Contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.uni.android.bean.TableBox.FeesObjectBean;
import com.uni.android.ui.Base.BaseView;

import java.util.List;

/**
 * @description 表箱抄表--各个房间页的契约类
 */

public interface TableRoomContract {
    interface TableRoomView extends BaseView {

        void initActionBar(boolean mIsPublick);

        void initListener();

        void setLlDeesObjectVisible(int visible);

        void setTvDataText(String date);


        void setEdThisEndHint(String hint);

        void setEdLossText(String text);

        void getFeesObject(String resourceID);

        void showFeesObject(List<FeesObjectBean> mList);

        void setTvFeesObjectText(String text);

        //提交数据
        void getIndoorMeterSubmit(String communityID, String feesObjectID, String meterID, String resourceID, String lastEnd, String thisEnd, String lastListDate, String listDate, String start, String end, String loss, String imageUrl, int actionType);

        /**
         * Public meters send a public meter id in place of the fee object, meter and resource ids
         * that the indoor submit carries; imageUrl is empty unless a photo was uploaded.
         */
        void getPublicMeterSubmit(String communityID, String publicMeterId, String lastEnd, String thisEnd, String lastListDate, String listDate, String start, String end, String loss, String imageUrl, int actionType);

        void initConfig();

        void startUICamera();

        void setScanResult(String value, Bitmap bitmap);

        void uploadImage(String imagePath);

        void exit();
    }

    interface TableRoomPresenter {
        void init(Intent intent);

        void getFeesObject();

        void setFeesObjectList(List<FeesObjectBean> list);

        void onSelectFeesObject(List<FeesObjectBean> list);

        void toSubmit(String thisTime, String thisEnd, String start, String end, String loss);

        void setScanResult(boolean isModify, String scanResult, String imagePath);

        void submitContent(String mContent);
    }
}
