/*
 * Drives the main portal screen. On init it wires the view's listeners and pages, then sends the
 * user to login when no stored user exists, or otherwise runs an update check and a login call.
 * Tab switches restyle the bottom bar and status bar before handing off to the view. Requests from
 * the embedded mini-program arrive in toUniAppActivity, which builds a page path from the JSON
 * argument and opens it with the launch JSON from getArguments. Location tracking keeps a JSON
 * array of task ids in Global: getinitUniLocation edits it, and getGfLocation runs continuous
 * location updates while it is non-empty and stops them when it is empty.
 */
package com.uni.android.ui.Main.Impl;

import android.util.Log;

import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.app.Global;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Main.Contract.MainContract;
import com.uni.android.utils.BaseUtils;
import com.uni.android.utils.TencentMapUtils;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门户首页/显示界面的实现类
 */
public class MainPresenterImpl implements MainContract.MainPresenter {

    private final MainContract.MainView mView;

    private final UserModel mUserModel;

    public MainPresenterImpl(MainContract.MainView mSuperView) {
        mView = mSuperView;
        mUserModel = new UserModel();
    }

    @Override
    public void init() {
        //初始化监听
        mView.initListener();
        //加载ViewPaper
        mView.initViewPager();

        // A missing stored user is the only case that forces a return to login; every other path
        // continues with the update check.
        UserInfo userInfo = mUserModel.loadUserInfo();
        if (userInfo == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        } else {
            //版本检测
            mView.checkUpdate();
            // The login code comes from the stored user, but the password comes from Global rather
            // than from the stored record.
            mView.getloginApi(userInfo.getLoginCode(),Global.getInstance().getPassword());
        }
    }

    @Override
    public void switchView(int index) {
        // Index 0 is the home tab and 1 is the user center; any other index skips restyling and is
        // still passed to the view below.
        switch (index) {
            case 0:
                //首页
                mView.setTvMainHomeTextColor(R.color.text_home_color);
                mView.setTvMainHomeDrawable(R.mipmap.main_home_new);
                mView.setTvMainUserTextColor(R.color.main_bottom_normal_new);
                mView.setTvMainUserDrawable(R.mipmap.main_user_normal_new);
                // The status bar light mode is off on home and on for the user center, so each
                // branch must set it explicitly.
                mView.setStatusBarLightMode(false);
                break;
            case 1:
                //个人中心
                mView.setTvMainHomeTextColor(R.color.main_bottom_normal_new);
                mView.setTvMainHomeDrawable(R.mipmap.main_home_normal_new);
                mView.setTvMainUserTextColor(R.color.text_home_color);
                mView.setTvMainUserDrawable(R.mipmap.main_user_new);
                mView.setStatusBarLightMode(true);
                break;
            default:
                break;
        }
        mView.switchView(index);
    }

    @Override
    public void getLastClockState() {
        // The progress indicator is hidden only inside the location callback, so it stays visible
        // until a location fix arrives.
        mView.setProgressVisible(true);
        TencentMapUtils.getsInstance().initOnceSite(tencentLocation -> {
            String address = tencentLocation.getAddress();
            double longitude = tencentLocation.getLongitude();
            double latitude = tencentLocation.getLatitude();

            // This builds a string such as {"lat":30.5,"lng":114.3}, which uses the same keys that
            // toOpenMapLocation reads back.
            JSONObject messageJson = new JSONObject();
            try {
                messageJson.put("lat", latitude);
                messageJson.put("lng", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //查询上次考勤
            mView.toShowClock(address, messageJson.toString());
            mView.setProgressVisible(false);
        });
    }


    /**
     * 跳转位置点位页面
     */
    @Override
    public void toMapPointActivity() {


        UserInfo userInfo = mUserModel.loadUserInfo();
        // With no stored user, commId is appended as an empty string, so the URL ends in
        // "commId=".
        String userUrl = App.getApplication().getString(R.string.ERP_URL)
                + "/?loadurl=/mobile/map-point&commId="
                + (userInfo == null ? "" : userInfo.getCommID());
        mView.toMapPointActivity(userUrl);
    }

    @Override
    public void toUniAppActivity(String function, String openName, Object argument, DCUniMPJSCallback callback) {
        // appId is picked from the VERSION_TYPE resource, but only the workScheduling case uses
        // it; the other cases pass fixed applet ids.
        String appId = "baoli_gf".equals(App.getApplication().getString(R.string.VERSION_TYPE)) ? "__UNI__B9258A4" : "__UNI__EDAA7AB";

        Log.d("console", "小程序中转App:::" + openName);
        Log.d("console", "小程序中转App:::" + argument);

        try {
            // An openName matching no case does nothing. A null openName throws
            // NullPointerException, which the JSONException catch does not handle.
            switch (openName) {
                // 工单调度详情
                case "workDispatch":
                    // The argument's toString must be a JSON object. The whole object, with
                    // transferObject and isApp added, is appended unencoded as the OrderBean query
                    // value.
                    JSONObject jsonObject = new JSONObject(argument.toString());
                    jsonObject.put("transferObject", "");
                    jsonObject.put("isApp", 1);
                    String detailPath = "pages/work_dispatch/work_dispatch_detail/index?OrderBean=" + jsonObject.toString();
                    // The second argument to getArguments becomes openType: 100 for these detail
                    // and list pages, 1003 for work scheduling.
                    mView.toOpenApplet(detailPath, "__UNI__EDAA7AB", getArguments("调度详情", 100));
                    break;
                // 客户欠费
                case "customerFees":
                    JSONObject feesObject = new JSONObject(argument.toString());
                    // getString throws when commId or houseKeeper is missing; the outer catch then
                    // logs it and no applet opens.
                    String feesPath = "pages/customer-arrearage/index?commId=" +
                            feesObject.getString("commId") +
                            "&houseKeeper=" + feesObject.getString("houseKeeper");
                    mView.toOpenApplet(feesPath, "__UNI__AF30E45", getArguments("客户欠费", 100));
                    break;
                // 装修办理
                case "decorationAccept":

                    JSONObject decorationObject = new JSONObject(argument.toString());
                    String decorationPath = "pages/decoration_accept/index?commId=" +
                            decorationObject.getString("commId") +
                            "&houseKeeper=" + decorationObject.getString("houseKeeper");
                    mView.toOpenApplet(decorationPath, "__UNI__2C0E444", getArguments("装修办理", 100));
                    break;
                // 工单调度
                case "workScheduling":
                    JSONObject workObject = new JSONObject(argument.toString());
                    String workPath = "pages/work_dispatch/index?commId=" +
                            workObject.getString("commId") +
                            "&houseKeeper=" + workObject.getString("houseKeeper");
                    mView.toOpenApplet(workPath, appId, getArguments("工单调度", 1003));
                    break;
                // uni-app 获取地理位置
                case "uniLocation":
                    getinitUniLocation(argument);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //region 更新token
    @Override
    public void updateToken(String token) {
        UserInfo userInfo = mUserModel.loadUserInfo();
        // Only the roadflow token changes, but the whole record is written back, so the other
        // fields keep their loaded values.
        userInfo.setRoadFlowToken(token);
        mUserModel.saveUserInfo(userInfo);
    }

    public void updateApiToken(String token) {
        UserInfo userInfo = mUserModel.loadUserInfo();
        userInfo.setApiToken(token);
        mUserModel.saveUserInfo(userInfo);
    }
    //endregion

    //region GPS相关
    @Override
    public void getGfLocation() {

        try {
            String gfLocation = Global.getInstance().getGfLocation();
            // A blank stored value is treated as an empty array, so the first run stops location
            // updates instead of failing to parse.
            gfLocation = BaseUtils.isEmpty(gfLocation) ? "[]" : gfLocation;
            JSONArray taskArray = new JSONArray(gfLocation);

            // An empty task list stops updates. Otherwise every location fix is passed to the view
            // for upload as longitude and latitude.
            if (taskArray.length() == 0)
                TencentMapUtils.getsInstance().stopContinuousSite();
            else {
                TencentMapUtils.getsInstance().initContinuousSite(tencentLocation -> {
                    double longitude = tencentLocation.getLongitude();
                    double latitude = tencentLocation.getLatitude();
                    mView.getUploadLocation(longitude, latitude);
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // uni-app轨迹调度
    private void getinitUniLocation(Object argument) throws JSONException {

        JSONObject jsonObject = new JSONObject(argument.toString());
        // A locationType of 0 removes the listed ids and 1 appends them. Any other value leaves
        // the list as it is, but it is still saved and tracking is re-evaluated.
        int taskType = jsonObject.getInt("locationType");
        JSONArray taskArray = jsonObject.getJSONArray("taskIds");

        String gfLocation = Global.getInstance().getGfLocation();
        gfLocation = BaseUtils.isEmpty(gfLocation) ? "[]" : gfLocation;
        JSONArray gfArray = new JSONArray(gfLocation);

        // 0:停止 1:启动
        // locationType为0时移除对应任务
        if (taskType == 0 && gfArray.length() > 0) {
            for (int j = 0; j < taskArray.length(); j++) {

                String uuid = taskArray.getString(j);
                for (int k = 0; k < gfArray.length(); k++) {
                    if (uuid.equals(gfArray.getString(k)))
                        gfArray.remove(k--);
                }
            }
        }

        // locationType为1时加入对应任务
        if (taskType == 1) {
            for (int i = 0; i < taskArray.length(); i++) {
                String taskId = taskArray.getString(i);
                // No duplicate check is made, so starting the same id twice stores it twice; a
                // later stop removes every copy.
                gfArray.put(taskId);
            }
        }
        // The save must come before getGfLocation, because that method re-reads the list from
        // Global to decide whether to track.
        Global.getInstance().setGfLocation(gfArray.toString());
        getGfLocation();
    }

    @Override
    public void toOpenMapLocation(String  location) {
        try {
            // The string is expected to hold lat and lng keys, as built in getLastClockState; a
            // missing key is logged and the map app is not opened.
            JSONObject point = new JSONObject(location);
            mView.toMapApp(point.getDouble("lat"), point.getDouble("lng"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //endregion

    //region 小程序参数
    public JSONObject getArguments(String openName, int openType) {
        // The launch JSON nests the stored user's profile and credentials under user_info. Every
        // server URL key uses one of only two resource strings: the API one or the file one.
        UserInfo userInfo = mUserModel.loadUserInfo();
        JSONObject jsonObject = new JSONObject();
        JSONObject userObject = new JSONObject();
        try {
            userObject.put("CommID", userInfo.getCommID());
            userObject.put("CommName", userInfo.getCommName());
            userObject.put("CorpID", userInfo.getCorpID());
            userObject.put("CorpName", userInfo.getCorpName());
            userObject.put("HeadImg", userInfo.getHeadImg());
            userObject.put("MobileTel", userInfo.getMobileTel());
            userObject.put("OrganCode", userInfo.getOrganCode());
            userObject.put("OrganName", userInfo.getOrganName());
            userObject.put("Sex", userInfo.getSex());
            userObject.put("Token", userInfo.getToken());
            userObject.put("UserCode", userInfo.getUserCode());
            userObject.put("RoadflowToken", userInfo.getRoadFlowToken());
            userObject.put("UserName", userInfo.getUserName());
            userObject.put("Account", userInfo.getLoginCode());
            userObject.put("LoginPwd", userInfo.getPassWord());

            String apiUrl = App.getApplication().getString(R.string.SERVICE_UniAPI);
            String fileUrl = App.getApplication().getString(R.string.SERVICE_UniFile);
            jsonObject.put("appid", "__UNI__2DC1A65");
            jsonObject.put("openName", openName);
            jsonObject.put("openType", openType);
            jsonObject.put("url_server", apiUrl);
            jsonObject.put("url_java", apiUrl);
            jsonObject.put("url_server_file", fileUrl);
            jsonObject.put("url_upload_file", fileUrl);
            jsonObject.put("server_uniapp_url", apiUrl);
            jsonObject.put("server_uniapp_bpm", apiUrl);
            jsonObject.put("server_uniapp_file", fileUrl);
            jsonObject.put("user_info", userObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the partly filled object is still returned.
        return jsonObject;
    }

    //endregion
}
