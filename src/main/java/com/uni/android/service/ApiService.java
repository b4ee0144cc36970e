/*
 * Requests to the app service (版本更新, 品质督查), whose replies carry "Result" and "data" and are read
 * with BaseObserver and BaseResponseBean. Built like TwApiService: the corp id from Global, the
 * roadflow-token of the stored user, and a call through TwApiService.Api created by s.http().
 */
package com.uni.android.service;

import com.chainstrong.httpmodel.s;
import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.app.Global;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiService {

    /**
     * The app service lives under WEB_URL; ApiParameter builds its download requests on the same base.
     */
    public static final String APP_API = App.getApplication().getString(R.string.WEB_URL) + "/AppApi";

    private static final UserModel mUserModel = new UserModel();

    //检测版本更新
    public static Observable<String> getUpdateInfo()
    {
        return s.http().create(TwApiService.Api.class).baseGet(APP_API + "/Version/Newest");
    }

    //下载品质督查任务
    public static Observable<String> getDownloadQualityInspTask()
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader = Global.getInstance().getCorpId_Header();
        // 只取当前机构下分配给本人的任务
        String requestUrl = "/Quality/TaskList?CommID=" + (userInfo.getCommID() == null ? "" : userInfo.getCommID());
        return s.http().create(TwApiService.Api.class).baseGet(corpIdHeader, corpIdHeader, userInfo.getRoadFlowToken(), APP_API + requestUrl);
    }

    //上传品质督查结果
    public static Observable<String> uploadQualityInspPlan(String data)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader = Global.getInstance().getCorpId_Header();
        // data is the task's JSON text as UploadNewAdapter built it, posted as it is
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        return s.http().create(TwApiService.Api.class).basePost(corpIdHeader, corpIdHeader, userInfo.getRoadFlowToken(), APP_API + "/Quality/UploadTask", body);
    }
}
