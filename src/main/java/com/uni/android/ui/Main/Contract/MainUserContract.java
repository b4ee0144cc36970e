/*
 * Pairs the personal-centre view and presenter. The view shows the name, phone, code and avatar,
 * sets the push alias, and opens the user page or the login screen. The presenter handles logout
 * and the avatar change.
 */
package com.uni.android.ui.Main.Contract;

import android.content.Intent;

import com.uni.android.ui.Base.BaseView;

/**
 * 门户个人中心
 */
public interface MainUserContract {

    interface MainUserView extends BaseView {

        void initListener();

        void clipHeadImg(String headImg);

        void setTvUserNameText(String text);

        void setTvUserPhoneText(String text);

        void setTvUserCodeText(String text);

        void toUserCenterActivity(String userUrl);

        //极光推送别名
        void setAlias(String alias);

        void toLogin();

        //打开图片选择
        void changeHeadImg();

        //上传头像文件
        void uploadHeadImg(String imgPath);

        //保存头像地址到服务器
        void getUserHeadImg(String headImg);
    }

    interface MainUserPresenter {

        void init();

        void toUserCenterActivity(String userUrl);

        void logout();

        /**
         * The avatar steps on the view run in turn: pick the image, upload the file, then save the
         * returned address on the server.
         */
        void changeHeadImg();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        //上传返回的文件地址
        void updateImage(String imgStr);

        void setImage(String picName);
    }
}
