/*
 * Signs a user in. login checks both fields and calls TwApiService.loginCRM. When the reply's
 * success flag is true, saveUser stores the user, then getApiToken fetches the employee token, and
 * that request's onFinish opens MainActivity. The two requests must run in this order because the
 * token is added to the UserInfo that the first one stored. On start, the last saved account is
 * filled into the account field.
 */
package com.uni.android.ui.Login;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.uni.android.R;
import com.uni.android.app.Global;
import com.uni.android.base.ApiBaseObserver;
import com.uni.android.base.ViewApiObserver;
import com.uni.android.bean.User.LoginUser;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.databinding.ActivityLoginBinding;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.utils.BaseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** * 登录Activity */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding mBinding;
    private final UserModel mUserModel = new UserModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        LoginUser loginUser = mUserModel.loadLoginUser();
        if (loginUser != null) {
            mBinding.etAccount.setText(loginUser.getAccount());
        }
        mBinding.btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        String account = mBinding.etAccount.getText().toString().trim();
        // The password is not trimmed, unlike the account, so any spaces in it are kept.
        String password = mBinding.etPassword.getText().toString();
        if (BaseUtils.isEmpty(account)) {
            showMsg("请输入账号");
            return;
        }
        if (BaseUtils.isEmpty(password)) {
            showMsg("请输入密码");
            return;
        }
        addRequest(TwApiService.loginCRM(account, password, "1"), new ViewApiObserver<String>(this) {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // Both 200 and 0 count as a usable reply; the login result itself is then read
                // from the success flag in data.
                if (code != 200 && code != 0) {
                    showMsg(msg);
                    return;
                }
                try {
                    //与 MainActivity.getloginApi 同样读取: {"success","msg","data":用户信息}
                    JSONObject object = new JSONObject(data);
                    if (!object.optBoolean("success")) {
                        showMsg(object.optString("msg"));
                        return;
                    }
                    // getJSONObject throws when the data key is missing, and that falls through to
                    // the error message below.
                    saveUser(account, password, object.getJSONObject("data").toString());
                    getApiToken(account, password);
                } catch (JSONException e) {
                    showMsg("登录数据异常");
                }
            }
        });
    }

    /**
     * 保存登录账号、用户信息, 以及 Global 的密码、企业编号、当前机构
     */
    private void saveUser(String account, String password, String userJson) {
        // The typed password is kept in three places: this UserInfo, the LoginUser and Global.
        UserInfo userInfo = new Gson().fromJson(userJson, UserInfo.class);
        userInfo.setPassWord(password);
        mUserModel.saveUserInfo(userInfo);
        mUserModel.saveLoginUser(new LoginUser(account, password));
        Global.getInstance().setPassword(password);
        // Global's corp id becomes the corp-id header of later ApiParameter and ApiService
        // requests.
        Global.getInstance().setCorpId_Header(userInfo.getCorpID());
        Global.getInstance().setCommName(userInfo.getCommName());
    }

    /**
     * 取员工token存为 ApiToken (网页请求头、保存头像时用), 然后进入主页
     */
    private void getApiToken(String account, String password) {
        addRequest(TwApiService.getUserToken(account, password), new ApiBaseObserver<String>() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // Only a 200 reply stores the token, and data is saved as the token text as it is.
                if (code == 200) {
                    UserInfo userInfo = mUserModel.loadUserInfo();
                    userInfo.setApiToken(data);
                    mUserModel.saveUserInfo(userInfo);
                }
            }

            // A failed token request shows no message.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }

            @Override
            protected void onStart() {
                // The progress dialog covers the token request, and onFinish hides it before
                // leaving.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                toMainActivity();
            }
        });
    }

    private void toMainActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack, so pressing Back on the main screen
        // does not return here.
        finish();
    }
}
