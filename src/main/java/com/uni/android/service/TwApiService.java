/*
 * Builds and sends HTTP requests to several backend services and hands each raw response body back
 * as an RxJava Observable of String. Every public static method follows the same path: read the
 * corp id from Global and, for signed-in calls, a token from the UserInfo loaded through the
 * shared UserModel. It then builds a full URL from one of the static base strings and wraps the
 * parameters as a JSON, form or multipart body. Finally it calls one overload of the nested Api
 * interface through a proxy created by s.http(). The login and token requests need no stored user,
 * while every other call assumes the user info saved after a login is already there.
 */
package com.uni.android.service;

import com.chainstrong.httpmodel.s;
import com.google.gson.Gson;
import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.app.Global;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.utils.BaseUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Holds no per-instance state, so every method is called statically; each call creates a fresh Api
 * proxy instead of reusing a cached one.
 */
public class TwApiService {

    /**
     * These bases are resolved once, when the class is first loaded, so the application object
     * must already exist by then; BASE_URL, CRM_LOGIN and CRM_URL append "/prod-api",
     * "/RoadFlowOpenApi" and "/crm" to the same SERVICE_JVAPI string.
     */
    public static final String BASE_URL=App.getApplication().getString(R.string.SERVICE_JVAPI)+"/prod-api";
    public static String SERVICE_UniAPI = App.getApplication().getString(R.string.SERVICE_UniAPI);
    public static String CRM_LOGIN = App.getApplication().getString(R.string.SERVICE_JVAPI)+"/RoadFlowOpenApi";
    public static String FILE_URL_New = App.getApplication().getString(R.string.FILE_URL_New);
    public static String CRM_URL = App.getApplication().getString(R.string.SERVICE_JVAPI)+"/crm";

    /**
     * Shared by all methods; each call reloads the user info from it, so a request always uses the
     * token saved most recently rather than one captured earlier.
     */
    private static final UserModel mUserModel = new UserModel();

    //用户登录
    public static Observable<String> loginCRM(String name,String password,String forceLogin)
    {
        // The same corp id is later sent under both the "corp-id" and "corp_id" headers, so the
        // server gets it whichever spelling it reads.
        String corpIdHeader=Global.getInstance().getCorpId_Header();

        Map<String, Object> params = new HashMap<>();
        params.put("account", name);
        params.put("password", password);
        params.put("force", forceLogin);

        // Uses the overload without a roadflow-token header because no token exists before login;
        // the JSON body carries account, password and force.
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,CRM_LOGIN + "/User/Login", structureMap(params));
    }
    //用账号和密码获取Token
    public static Observable<String> getUserToken(String UserCode,String UserPwd)
    {
        final Map<String, Object> params = new HashMap<>();
        // Here the corp id comes from a string resource and travels in the body rather than from
        // Global, and the two-argument overload below adds no headers at all.
        params.put("corpID", App.getApplication().getString(R.string.login_corp));
        params.put("account", UserCode);
        params.put("password", UserPwd);

        return s.http().create(Api.class).basePost(SERVICE_UniAPI+"/twapi/api/authentication/employee/token", structureMap(params));
    }
    //获取用户权限信息
    public static Observable<String> getUserPermission(String userToken,String roadFlowToken)
    {
        String corpIdHeader=Global.getInstance().getCorpId_Header();

        Map<String, Object> params = new HashMap<>();
        params.put("token", userToken);

        // The user token goes in the JSON body, while the separate roadFlowToken argument becomes
        // the roadflow-token header, so the caller must supply both from earlier login results.
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,CRM_LOGIN + "/User/GetUserPermission", structureMap(params));
    }

    //看板信息
    public static Observable<String> getKanBanData(String api)
    {
        String domain=App.getApplication().getString(R.string.SERVICE_JVAPI);

        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // The api argument is appended to the bare SERVICE_JVAPI domain, without the "/prod-api"
        // suffix, so callers pass the whole path including its leading slash; "/x" gives
        // SERVICE_JVAPI + "/x".
        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,domain+api);
    }

    //考勤接口
    public static Observable<String> doSignInOrOut(String coordinate)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        Map<String, Object> params = new HashMap<>();
        params.put("coordinate", coordinate);
        // Only the coordinate string goes in the body; the user is identified solely by the corp
        // and roadflow-token headers.
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL+"/employee/checking-in/punch_card", structureMap(params));
    }

    //定位接口
    public static Observable<String> uploadLocation(double lat, double lng)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        Map<String, Object> params = new HashMap<>();
        // Gson writes these doubles as JSON numbers, so lat 31.25 appears as "lat":31.25 in the
        // body rather than as a string.
        params.put("lat", lat);
        params.put("lng", lng);
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken, SERVICE_UniAPI+"/iotwebapi/lbs/userLocation", structureMap(params));
    }

    //项目接口
    public static Observable<String> getProjectList()
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL+"/organize/list");
    }

    //我的项目接口
    public static Observable<String> getMyProjectList()
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL+"/organize/list/my");
    }

    //公司通知接口
    public static Observable<String> getInformList(int Number,int Size)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // The paging values go straight into the query string; getInformList(1, 20) requests
        // CRM_URL + "/doc/list?number=1&size=20".
        String requestUrl = "/doc/list?number=" + Number+"&size="+Size;
        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,CRM_URL+requestUrl);
    }

    //通知详情接口
    public static Observable<String> getInformDetail(String Id)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // The id becomes the last path segment, so an Id of "42" gives CRM_URL + "/doc/detail/42".
        String requestUrl = "/doc/detail/" + Id;
        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,CRM_URL+requestUrl);
    }

    //流程待办事项总数接口
    public static Observable<String> getNavigationTotal()
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,SERVICE_UniAPI+"/RoadFlowApi/Mobile/GetNavigationTotal");
    }

    //事件待办事项总数接口
    public static Observable<String> geIncidentTotal()
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // The user code and CommID come from the saved user info, so the badge count is always
        // requested for the signed-in user and their community.
        String requestUrl = "/crm/crm/work/badge?userId="+ userInfo.getUserCode() +"&CommID=" + userInfo.getCommID();
        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,SERVICE_UniAPI + requestUrl);
    }

    //巡检待办事项数接口
    public static Observable<String> gePatrolTotal()
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // Only CommID varies between calls; TaskTypes is sent empty, and Status and SortBy are
        // fixed constants.
        String requestUrl = "/quality/api/app/qm/todo/badge?CommID=" + userInfo.getCommID()+"&TaskTypes=&Status=-1&SortBy=0";
        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,SERVICE_UniAPI + requestUrl);
    }

    //修改密码接口
    public static Observable<String> changePassword(String OldPass,String NewPass)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // Each value is URL-encoded so that characters such as "&" or "=" in a password cannot
        // split the form; "a&b c" becomes "a%26b+c".
        String queryString = "OldPass=" + encodeFormValue(OldPass)+"&NewPass="+encodeFormValue(NewPass);
        // This overload posts a form-encoded body to the RoadFlowApi service, unlike the
        // three-argument overload below, which posts JSON to a BASE_URL endpoint.
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,SERVICE_UniAPI + "/RoadFlowApi/Organize/SaveEditPass", structureFormMap(queryString));
    }

    //修改密码接口
    public static Observable<String> changePassword(String account,String oldPwd,String newPwd)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL+"/openapi/auth/password/update", structureMap(params));
    }

    //文件上传接口
    public static Observable<String> uploadFile(String filePath,String module)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        String requestUrl = "/api/upload?module=" + module;
        // The body is a multipart form with one part named "file"; module is passed only in the
        // query string, not as a form part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        final File file = new File(filePath);
        // The file name becomes the part's filename, and the contents are read from disk when the
        // request body is written, so a missing or unreadable file fails at send time, not here.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));

        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,FILE_URL_New + requestUrl, builder.build());
    }

    //搜索表计接口
    public static Observable<String> searchTable(String tableType, String tableNum, String tableName)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // Any value that BaseUtils.isEmpty flags is replaced with "", so every query key is still
        // sent, just with an empty value.
        tableType=BaseUtils.isEmpty(tableType)?"":tableType;
        tableNum=BaseUtils.isEmpty(tableNum)?"":tableNum;
        tableName=BaseUtils.isEmpty(tableName)?"":tableName;

        // The values are form-encoded, and the trailing "id=" is always empty; type "1", code
        // "A01" and an empty name yield "...meterBoxType=1&meterBoxCode=A01&meterBoxName=&id=".
        String requestUrl="/businessoperation/energy/basicsettings/meterbox/mobile/list?commId=" + userInfo.getCommID()
                +"&meterBoxType="+encodeFormValue(tableType)
                +"&meterBoxCode="+encodeFormValue(tableNum)
                +"&meterBoxName="+encodeFormValue(tableName)
                +"&id=";

        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL + requestUrl);
    }

    //表计信息接口
    public static Observable<String> getMeterbox(String tableId)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        Map<String, Object> params = new HashMap<>();
        // The CommID comes from the saved user, not from the caller, unlike the submit methods
        // below, which take commId as an argument.
        params.put("commId", userInfo.getCommID());
        params.put("id", tableId);
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL +"/businessoperation/energy/basicsettings/meterbox/meterinfo", structureMap(params));
    }

    //费用归属对象接口
    public static Observable<String> getFeesObject(String id)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // The id is appended as the final path segment, so an id of "7" ends the URL with
        // ".../info/user/7".
        String requestUrl="/businessoperation/energy/basicsettings/meter/cust/result/info/user/" + id;

        return s.http().create(Api.class).baseGet(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL + requestUrl);
    }

    //室内表提交数据
    public static Observable<String> getIndoorMeterSubmit(String commId, String customerId, String meterId, String resourceId,String startDegree,
                                                  String endDegree, String lastListDate, String listDate, String newStartDegree, String newEndDegree,String extraDosage,String affix,int actionType)
    {

        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        Map<String, Object> params = new HashMap<>();
        params.put("commId", commId);
        params.put("customerId", customerId);
        params.put("meterId", meterId);
        params.put("resourceId", resourceId);
        params.put("startDegree", startDegree);
        params.put("endDegree", endDegree);
        params.put("lastListDate", lastListDate);
        params.put("listDate", listDate);
        params.put("newStartDegree", newStartDegree);
        params.put("newEndDegree", newEndDegree);
        params.put("extraDosage", extraDosage);
        params.put("affix", affix);
        // actionType is stored as an int, so Gson writes it as a JSON number, while the degree
        // and date arguments, passed as strings, come out as JSON strings.
        params.put("actionType", actionType);

        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL+"/businessoperation/energy/basicsettings/meter/cust/result/mobile/add", structureMap(params));
    }

    //公区表提交数据
    public static Observable<String> getPublicMeterSubmit(String commId, String publicMeterId, String startDegree,
                                                          String endDegree, String lastListDate, String listDate, String newStartDegree,
                                                          String newEndDegree,String extraDosage,String affix,int actionType)
    {

        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        // Builds the same body as the indoor submit, except that publicMeterId replaces
        // customerId, meterId and resourceId; it is posted to the public-meter endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("commId", commId);
        params.put("publicMeterId", publicMeterId);
        params.put("startDegree", startDegree);
        params.put("endDegree", endDegree);
        params.put("lastListDate", lastListDate);
        params.put("listDate", listDate);
        params.put("newStartDegree", newStartDegree);
        params.put("newEndDegree", newEndDegree);
        params.put("extraDosage", extraDosage);
        params.put("affix", affix);
        params.put("actionType", actionType);

        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,BASE_URL+"/businessoperation/energy/basicsettings/meter/public/result/mobile/add", structureMap(params));
    }

    //表计文件上传接口
    public static Observable<String> uploadTableFile(String filePath)
    {

        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        String roadFlowToken=userInfo.getRoadFlowToken();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final File file= new File(filePath);
        // The part is named "files" here rather than "file" as in uploadFile, and the request goes
        // to SERVICE_UniAPI instead of FILE_URL_New.
        builder.addFormDataPart("files",file.getName(),RequestBody.create(MediaType.parse("application/octet-stream"),file));

        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,SERVICE_UniAPI+"/crm/common/upload/crmapp",builder.build());
    }

    //更新用户头像
    public static Observable<String> updateUserImg(String imgUrl)
    {
        UserInfo userInfo = mUserModel.loadUserInfo();
        String corpIdHeader=Global.getInstance().getCorpId_Header();
        // This call sends the user's api token, not the roadflow token, in the roadflow-token
        // header, while the value from getToken goes into the JSON body as "token".
        String roadFlowToken=userInfo.getApiToken();

        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("imgUrl", imgUrl);
        return s.http().create(Api.class).basePost(corpIdHeader,corpIdHeader,roadFlowToken,CRM_LOGIN +"/User/SaveUserHeaderImg", structureMap(params));
    }

    //表单值编码，防止特殊字符破坏表单结构
    private static String encodeFormValue(String value)
    {
        // A null value yields the four-character text "null" from String.valueOf instead of
        // throwing, so the form then carries that literal text.
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            // UTF-8 is a charset every JVM must support, so the catch branch, which would return
            // the value unencoded, is not reached in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static RequestBody structureFormMap(String queryString)
    {
        // The caller must pass a query string that is already encoded; this method only labels it
        // as UTF-8 form data.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), queryString);
    }

    private static RequestBody structureMap(Map<String, Object> params)
    {
        // A new Gson is built on every call; the map entries become top-level JSON fields, such as
        // {"account":"u","password":"p","force":"1"}, and HashMap gives them no fixed order.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }

    public interface Api {
        @GET
        Observable<String> baseGet(@Url String Url);

        @POST
        Observable<String> basePost(@Url String Url , @Body RequestBody requestBody);

        /**
         * Retrofit leaves out a header whose argument is null, so a missing token produces a
         * request with no roadflow-token header rather than an empty one.
         */
        @GET
        Observable<String> baseGet(@Header("corp-id") String corpId, @Header("corp_id") String corpId2, @Header("roadflow-token") String token, @Url String Url);

        /**
         * The two-header POST is used by the login call, before any roadflow-token exists.
         */
        @POST
        Observable<String> basePost(@Header("corp-id") String corpId, @Header("corp_id") String corpId2,@Url String Url , @Body RequestBody requestBody);

        @POST
        Observable<String> basePost(@Header("corp-id") String corpId, @Header("corp_id") String corpId2,@Header("roadflow-token") String token,@Url String Url , @Body RequestBody requestBody);

    }

}
