/*
 * Drives the personal center tab: init wires listeners and fills the header from the stored user.
 * Changing the head image is a chain of steps. changeHeadImg asks the view to pick an image, and
 * onActivityResult compresses the one chosen image and passes its saved path to the view for
 * upload. updateImage then hands the first entry of the reply to the view, and setImage stores the
 * new name and reruns initData to redraw. Logout clears stored data, resets the alias and goes to
 * login. The cached userInfo is filled by initData, so setImage does nothing until a user has
 * loaded.
 */
package com.uni.android.ui.Main.Impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Main.Contract.MainUserContract;
import com.uni.android.utils.BaseUtils;
import com.uni.android.utils.FileUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 门户个人中心的实现类
 */
public class MainUserPresenterImpl implements MainUserContract.MainUserPresenter {

    private MainUserContract.MainUserView mView;

    private UserInfo userInfo;
    private final UserModel mUserModel;

    public MainUserPresenterImpl(MainUserContract.MainUserView mSuperView) {
        mView = mSuperView;
        mUserModel = new UserModel();
    }

    @Override
    public void init() {
        mView.initListener();
        initData();
    }

    private void initData() {
        userInfo = mUserModel.loadUserInfo();
        // With no stored user, the header fields are left as they are.
        if (userInfo == null) return;

        try {
            mView.clipHeadImg(userInfo.getHeadImg());

            String erpUrl = App.getApplication().getString(R.string.ERP_URL);
            String headImg = userInfo.getHeadImg();
            // 相对路径补全为完整地址
            if (!BaseUtils.isEmpty(headImg) && !headImg.startsWith(erpUrl)) {
                headImg = erpUrl + headImg;
            }
            mView.clipHeadImg(headImg);

            //设置文本内容
            mView.setTvUserNameText(userInfo.getUserName());
            mView.setTvUserPhoneText(BaseUtils.isEmpty(userInfo.getMobileTel()) ? "" : userInfo.getMobileTel());
            mView.setTvUserCodeText(userInfo.getLoginCode());
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到个人详情页
     *
     * @param userUrl
     */
    @Override
    public void toUserCenterActivity(String userUrl) {
        mView.toUserCenterActivity(userUrl);
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        mUserModel.deleteAll();
        mView.setAlias("");
        mView.toLogin();
    }

    @Override
    public void changeHeadImg() {
        mView.changeHeadImg();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with an OK result and non-null data is handled; every other result
        // is ignored.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            mView.run(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // Exactly one selected path is required; zero or several show the failure
                    // message.
                    if (list != null && list.size() == 1) {
                        String imgPath = list.get(0);
                        // The picked image is downscaled and saved again, and the saved path, not
                        // the original, is what gets uploaded.
                        Bitmap bitmap = FileUtils.getSmallBitmap(imgPath);
                        imgPath = FileUtils.saveBitmap(App.getApplication(), bitmap);
                        mView.uploadHeadImg(imgPath);
                    } else {
                        mView.showMsg("选择图片失败!");
                    }
                }
            });
        }
    }

    @Override
    public void updateImage(String imgStr) {
        String headImg = "";
        try {
            JSONArray jsonArray = new JSONArray(imgStr);
            // An empty array throws JSONException, so the view is not called.
            headImg = jsonArray.get(0).toString();
            mView.getUserHeadImg(headImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImage(String picName) {
        if (userInfo != null) {
            userInfo.setHeadImg(picName);
            mUserModel.saveUserInfo(userInfo);
            // Rerunning initData reloads the saved user, so the header shows the new image.
            initData();
        }
    }
}
