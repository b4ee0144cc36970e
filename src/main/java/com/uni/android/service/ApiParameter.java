/*
 * Builds the xUtils RequestParams of the quality inspection downloads that DownloadNewThread runs:
 * the three shared lists of the current community and the pages of a task's standards and of its
 * add/deduct items. Each carries the corp id and the stored user's roadflow-token as headers.
 */
package com.uni.android.service;

import com.uni.android.app.Global;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;

import org.xutils.http.RequestParams;

public class ApiParameter {

    private static ApiParameter sInstance;

    /**
     * Every request reads the stored user again through this model, so a new login takes effect
     * without rebuilding the singleton.
     */
    private final UserModel mUserModel = new UserModel();

    /**
     * The instance is created lazily on the first call; synchronized makes threads that call at
     * the same moment get the same instance.
     */
    public static synchronized ApiParameter getInstance() {
        if (sInstance == null) {
            sInstance = new ApiParameter();
        }
        return sInstance;
    }

    //品质督查问题类型
    public RequestParams getQualityInspectorQuestionType() {
        return commParams("/Quality/QuestionTypes");
    }

    //品质督查网格地点
    public RequestParams getRegionalPlaceList() {
        return commParams("/Quality/Places");
    }

    //品质督查整改人
    public RequestParams getRectifyObjects() {
        return commParams("/Quality/Rectifiers");
    }

    //督查标准（分页）
    public RequestParams geDownQualityInspStandard(String taskId, int pageIndex, int pageSize) {
        return pageParams("/Quality/Standards", taskId, pageIndex, pageSize);
    }

    //督查加扣分项（分页）
    public RequestParams geDownQualityInspDeduction(String taskId, int pageIndex, int pageSize) {
        return pageParams("/Quality/Deductions", taskId, pageIndex, pageSize);
    }

    /**
     * Requests for the shared lists add the stored user's CommID to the base headers. With no
     * stored user, CommID is still sent, as an empty string.
     */
    private RequestParams commParams(String path) {
        RequestParams params = baseParams(path);
        UserInfo userInfo = mUserModel.loadUserInfo();
        params.addQueryStringParameter("CommID", userInfo == null ? "" : userInfo.getCommID());
        return params;
    }

    /**
     * Paged requests carry TaskId, PageIndex and PageSize exactly as given, and no CommID. For
     * example, taskId "T1", page 2 and size 50 add TaskId=T1, PageIndex=2 and PageSize=50 to the
     * query.
     */
    private RequestParams pageParams(String path, String taskId, int pageIndex, int pageSize) {
        RequestParams params = baseParams(path);
        params.addQueryStringParameter("TaskId", taskId);
        params.addQueryStringParameter("PageIndex", pageIndex);
        params.addQueryStringParameter("PageSize", pageSize);
        return params;
    }

    /**
     * The URL is APP_API followed by the path. The corp id is sent under both header names,
     * corp-id and corp_id, and the token header is added only when a stored user has a token.
     */
    private RequestParams baseParams(String path) {
        RequestParams params = new RequestParams(ApiService.APP_API + path);
        String corpId = Global.getInstance().getCorpId_Header();
        UserInfo userInfo = mUserModel.loadUserInfo();
        String token = userInfo == null ? null : userInfo.getRoadFlowToken();
        // 空值的header不发送
        if (corpId != null) {
            params.addHeader("corp-id", corpId);
            params.addHeader("corp_id", corpId);
        }
        if (token != null) {
            params.addHeader("roadflow-token", token);
        }
        return params;
    }
}
