/*
 * The main screen after login: a two-page pager switched from a bottom bar, plus entry points to
 * clock-in, map, web pages and embedded uni-app mini programs. It implements the contract's view
 * side and hands every user action to a MainPresenterImpl, which it builds in onCreate with itself
 * as the view. Network calls go through addRequest with observers whose onStart and onFinish show
 * and hide the progress indicator. A successful clock request flips the sign flag held in the
 * shared Global instance. Each onResume re-registers the uni-app event callback, starts the push
 * job service and warns when notifications are off.
 */
package com.uni.android.ui.Main;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.uni.android.R;
import com.uni.android.adapter.Base.MyFragmentPagerAdapter;
import com.uni.android.app.Global;
import com.uni.android.base.ApiBaseObserver;
import com.uni.android.base.BaseObserver;
import com.uni.android.bean.User.UpdateInfo;
import com.uni.android.databinding.DialogInspectionBinding;
import com.uni.android.databinding.LayoutMainBinding;
import com.uni.android.service.ApiService;
import com.uni.android.service.JPushJobService;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.Contract.MainContract;
import com.uni.android.ui.Main.Fragment.MainCRMFragment;
import com.uni.android.ui.Main.Fragment.MainUserFragment;
import com.uni.android.ui.Main.Impl.MainPresenterImpl;
import com.uni.android.ui.Web.WebViewNewActivity;
import com.uni.android.utils.BaseUtils;
import com.uni.android.utils.ScreenUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen stays passive: decisions about pages, tokens and routes sit in the presenter, and
 * these methods only touch views, start activities or send requests.
 */
public class MainActivity extends BaseActivity implements MainContract.MainView {

    /**
     * Assigned in onCreate before the presenter exists; every view method dereferences it, so none
     * may run before onCreate.
     */
    private LayoutMainBinding mBinding;

    /**
     * Created lazily and appended to in initViewPager, so the add order fixes the indices
     * switchView uses: 0 is the CRM page, 1 the user page.
     */
    private ArrayList<Fragment> pageViews;

    /**
     * Built with this activity as its view, so presenter logic and this class call each other in
     * both directions.
     */
    private MainContract.MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to light mode before the layout is inflated; setStatusBarLightMode
        // can change it later.
        initStatusBar(true);
        //初始化布局;
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_main);
        //初始化Presenter;
        mPresenter = new MainPresenterImpl(this);
        // Runs only after both mBinding and mPresenter are assigned, so any view method reached
        // during init finds them set.
        mPresenter.init();
    }

    @Override
    public void initListener() {
        /** 底部切换栏 **/
        mBinding.tvHome.setOnClickListener(v -> mPresenter.switchView(0));
        // The sign and SOS buttons never change pages; they go to the presenter, which decides
        // what to open.
        mBinding.tvSign.setOnClickListener(v -> mPresenter.getLastClockState());//打开定位打卡;
        mBinding.tvSos.setOnClickListener(v -> mPresenter.toMapPointActivity());//打开地图记点Activity
        // Selects page 1, the user fragment, not any exit action.
        mBinding.tvExit.setOnClickListener(v -> mPresenter.switchView(1));
    }

    @Override
    public void initViewPager() {
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        //待办任务;
        MainCRMFragment crm = new MainCRMFragment();
        MainUserFragment user = new MainUserFragment();
        pageViews.add(crm);
        //个人中心;
        pageViews.add(user);
        // The adapter also receives the pager itself along with the fragment list.
        MyFragmentPagerAdapter fragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mBinding.myViewpager, pageViews);
        mBinding.myViewpager.setAdapter(fragmentAdapter);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not recreate them.
        mBinding.myViewpager.setOffscreenPageLimit(pageViews.size());
        // Swiping is off, so the bottom bar is the only way to change pages.
        mBinding.myViewpager.setPagingEnabled(false);
        // Opens on page 0, the CRM page, once the adapter is in place.
        mPresenter.switchView(0);
    }

    /**
     * 注册UniApp事件回调;
     **/
    @Override
    public void initUniAppCallBak() {
        // Each event from a running mini program is passed unchanged to the presenter, including
        // jsCallback for replying; onResume calls this again, replacing any earlier listener on
        // the SDK singleton.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack((type, path, data, jsCallback) ->
                mPresenter.toUniAppActivity(type, path, data, jsCallback));
    }

    @Override
    public void setTvMainHomeTextColor(int colorId) {
        mBinding.tvHome.setTextColor(ContextCompat.getColor(MainActivity.this, colorId));
    }

    @Override
    public void setTvMainHomeDrawable(int drawableId) {
        Drawable drawableTop = ContextCompat.getDrawable(MainActivity.this, drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so a 25dp square is set here;
        // without it the icon would not be sized.
        drawableTop.setBounds(0, 0, (int) ScreenUtils.dp2px(MainActivity.this, 25), (int) ScreenUtils.dp2px(MainActivity.this, 25));
        mBinding.tvHome.setCompoundDrawables(null, drawableTop, null, null);
    }

    @Override
    public void setTvMainUserTextColor(int colorId) {
        mBinding.tvExit.setTextColor(ContextCompat.getColor(MainActivity.this, colorId));
    }

    @Override
    public void setTvMainUserDrawable(int drawableId) {
        Drawable drawableTop = ContextCompat.getDrawable(MainActivity.this, drawableId);
        // Same 25dp sizing as the home icon, so both tabs keep matching icon sizes.
        drawableTop.setBounds(0, 0, (int) ScreenUtils.dp2px(MainActivity.this, 25), (int) ScreenUtils.dp2px(MainActivity.this, 25));
        mBinding.tvExit.setCompoundDrawables(null, drawableTop, null, null);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        // finish() then removes this screen, so pressing back on the login screen does not return
        // to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(MainActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void switchView(int index) {
        // true animates the change, even though manual paging is disabled.
        mBinding.myViewpager.setCurrentItem(index, true);
    }

    @Override
    public void setStatusBarLightMode(boolean isLight) {
        initStatusBar(isLight);
    }

    /**
     * The address line opens the map and the action button signs in or out; both use the same
     * location string.
     */
    @Override
    public void toShowClock(String address, String location) {
        //显示打开Dialog;
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充布局类型;
        DialogInspectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_inspection, null, false);
        binding.tvDownloadTask.setText(address);
        binding.tvUploadTask.setText("打卡");
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        // Without a window the method returns early, so the dialog is never shown and no listeners
        // are attached.
        if (window == null)
            return;
        //底部弹出
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with MATCH_PARENT width makes the sheet span the screen edge
        // to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //全屏
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.horizontalMargin = 0f;
        window.setAttributes(params);
        dialog.show();

        // The dialog closes before the request starts; the progress indicator is shown here and
        // again by the observer's onStart.
        binding.tvUploadTask.setOnClickListener(v -> {
            dialog.dismiss();
            setProgressVisible(true);
            doSignInOrOut(location);
        });

        binding.tvDownloadTask.setOnClickListener(v -> {
            mPresenter.toOpenMapLocation(location);
        });

        binding.btCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    @Override
    public void doSignInOrOut(String coordinate) {
        addRequest(TwApiService.doSignInOrOut(coordinate), new ApiBaseObserver<String>() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                showMsg(msg);
                // Success needs code 200, a non-empty message and no "失败" (failure) in it; only
                // then is the global sign flag inverted, so it alternates on each accepted
                // request, while the message is shown in every case.
                if (code == 200 && !BaseUtils.isEmpty(msg) && !msg.contains("失败")) {
                    boolean isSign = Global.getInstance().getIsSign();
                    Global.getInstance().setIsSign(!isSign);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 登录Login获取token;
     **/
    @Override
    public void getloginApi(String userName, String passWord) {
        addRequest(TwApiService.loginCRM(userName, passWord, "1"), new ApiBaseObserver<String>() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // Codes other than 200 and 0 return silently: no message and no token update.
                if (code != 200 && code != 0) {
                    return;
                }
                try {
                    // The response body is JSON whose "data" field is itself a JSON string, so it
                    // is parsed a second time to read the token; when "success" is false or
                    // absent, nothing changes.
                    JSONObject object = new JSONObject(data);
                    boolean state = object.optBoolean("success");
                    String temp = object.optString("data");
                    if (state) {
                        JSONObject obj = new JSONObject(temp);
                        String token = obj.optString("roadflow-token");
                        mPresenter.updateToken(token);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, so the user sees no error and the token
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void toOpenApplet(String path, String ID, JSONObject dataObj) {
        try {
            UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
            uniMPOpenConfiguration.path = path;
            uniMPOpenConfiguration.arguments = dataObj;
            // Any exception from opening the mini program is caught and printed, so a failed open
            // shows nothing to the user.
            DCUniMPSDK.getInstance().openUniMP(this, ID, uniMPOpenConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toMapPointActivity(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(MainActivity.this, WebViewNewActivity.class);
        intent.putExtra("mUrl", url);
        // The title is fixed, whatever page the url points to.
        intent.putExtra("mTitle", "人员调度");
        startActivity(intent);
    }

    @Override
    public void toMapApp(double lat, double lng) {
        // The coordinates serve as both map centre and search query; for lat 31.2 and lng 121.5
        // the URI is "geo:31.2,121.5?q=31.2,121.5".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles geo URIs, instead of crashing.
            showMsg("未找到地图应用");
        }
    }

    @Override
    public void getUploadLocation(double latitude, double longitude) {
        // The service takes longitude first, the reverse of this method's parameters.
        addRequest(TwApiService.uploadLocation(longitude, latitude), new ApiBaseObserver<String>() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
            }

            // Upload failures are ignored and no progress indicator appears, so the location
            // report stays invisible to the user.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {

            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void toWebViewActivity(String title, String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(MainActivity.this, WebViewNewActivity.class);
        intent.putExtra("mTitle", title);
        intent.putExtra("mUrl", url);
        startActivity(intent);
    }

    @Override
    public void checkUpdate() {
        // Uses the plain BaseObserver, which delivers the raw JSON string rather than a
        // code/data/msg split.
        addRequest(ApiService.getUpdateInfo(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject object = new JSONObject(json);
                    // getBoolean throws if "Result" is missing; that JSONException, like one from
                    // an empty "data" array at get(0), is caught and printed, so no update prompt
                    // appears.
                    boolean result = object.getBoolean("Result");
                    if (result) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // Only the first entry of the array is read; any further entries are
                        // ignored.
                        UpdateInfo data = new Gson().fromJson(jsonArray.get(0).toString(), UpdateInfo.class);
                        updateAppInstall(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {

            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 检测应用更新;
     *
     * @param bean 更新信息
     */
    private void updateAppInstall(UpdateInfo bean) {
        // The force flag becomes 1 or 0 from isMustUpdate, and the HTML release notes are turned
        // into plain text by Html.fromHtml before display.
        DownloadInfo info = new DownloadInfo()
                .setApkUrl(bean.Download)
                .setFileSize(31338250L)
                .setProdVersionCode(bean.Version)
                .setProdVersionName(bean.Name)
                .setForceUpdateFlag(bean.isMustUpdate ? 1 : 0)
                .setUpdateLog(Html.fromHtml(bean.Content).toString());
        //选择模式;
        AppUpdateUtils.getInstance()
                .getUpdateConfig()
                .setUiThemeType(301);

        // These settings go on the library's shared instance before each checkUpdate, so they
        // apply to this call and remain for later ones.
        AppUpdateUtils.getInstance()
                .getUpdateConfig()
                .setDataSourceType(UpdateConfig.DATA_SOURCE_TYPE_MODEL);
        AppUpdateUtils.getInstance()
                .getUpdateConfig()
                .setNeedFileMD5Check(false);

        //不要显示在Nitification上;
        AppUpdateUtils.getInstance()
                .getUpdateConfig()
                .setAutoDownloadBackground(false);
        AppUpdateUtils.getInstance()
                .getUpdateConfig()
                .setShowNotification(false);
        //调式代码;
        AppUpdateUtils.getInstance()
                .addAppUpdateInfoListener(isLatest -> Log.e("HHHHHHHHHHHHHHH", "isLatest:" + isLatest))
                .addAppDownloadListener(new AppDownloadListener() {
                    // Progress, failure, completion and start are logged only; no UI reacts to
                    // them.
                    @Override
                    public void downloading(int progress) {
                        Log.e("HHHHHHHHHHHHHHH", "progress:" + progress);
                    }

                    @Override
                    public void downloadFail(String msg) {
                        Log.e("HHHHHHHHHHHHHHH", "msg:" + msg);
                    }

                    @Override
                    public void downloadComplete(String msg) {
                        Log.e("HHHHHHHHHHHHHHH", "path:" + msg);
                    }

                    @Override
                    public void reDownload() {
                    }

                    @Override
                    public void downloadStart() {
                        Log.e("HHHHHHHHHHHHHHH", "start");
                    }

                    @Override
                    public void pause() {
                    }
                })
                .checkUpdate(info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化UniApp回调接口;
        initUniAppCallBak();
        //开启极光推送Job;
        JPushJobService.startJobservice(this);
        //弹出提示通知提示框;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // areNotificationsEnabled exists only from API 24 (N), so older devices skip the check and
        // never see the warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            if (!areNotificationsEnabled) {
                // Only a toast is shown; notification settings are not opened, and it appears
                // again on each resume while notifications stay disabled.
                showMsg("检测到通知服务被禁用,可能无法接收到消息推送");
            }
        }
    }
}
