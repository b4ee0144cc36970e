/*
 * Shows a full-screen launch screen, asks for a fixed set of runtime permissions each time the
 * activity resumes, then routes to the main or login screen. The activity is the view and
 * SplashPresenterImpl the presenter. onResume calls load, and load calls back into
 * checkPermission. Once every permission has been answered, the presenter's toMainActivity picks
 * the destination and calls back into toMainActivity or toLoginActivity here, and both of those
 * finish this activity.
 */
package com.uni.android.ui.Splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uni.android.R;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.ui.Splash.Contract.SplashContract;
import com.uni.android.ui.Splash.Impl.SplashPresenterImpl;

import io.reactivex.functions.Consumer;

/** * 启动页Activity */

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {
    private SplashContract.SplashPresenter mPresenter;
    private String[] permissions;

    /**
     * Counts the permission results received so far; the delayed navigation starts only when this
     * reaches permissions.length.
     */
    private int requestIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        // Window features must be requested before the content view is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消状态栏
        DataBindingUtil.setContentView(this,R.layout.layout_splash);
        mPresenter = new SplashPresenterImpl(this);
    }

    @Override
    public void checkPermission() {
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
        // requestEach emits one Permission result per requested name, so accept runs once for each
        // of the nine entries.
        new RxPermissions(this)
                .requestEach(permissions).subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
            @Override
            public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                // A denial only shows a warning; it is still counted and the flow moves on.
                if (!permission.granted) {
                    showMsg("拒绝授权可能会导致APP异常退出");
                }
                // once every permission has been answered, continue after a short delay
                if (++requestIndex == permissions.length) {
                    // Waits 3000 ms, then lets the presenter choose between the main and login
                    // screens.
                    postDelayed(() -> mPresenter.toMainActivity(),3000);
                }
            }
        });
    }

    @Override
    public void toLoginActivity() {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setClass(this,LoginActivity.class);
        startActivity(i);
        // Finishing removes the launch screen, so the back key cannot return to it.
        finish();
    }

    @Override
    public void toMainActivity() {
        Intent i = new Intent();
        i.setClass(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.load();
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // Back presses are consumed on key-down, so the user cannot leave the launch screen with
        // the back key; all other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
