/*
 * The signed-in staff member, as the login reply gives it (the server's key names, so Gson reads
 * it as it comes) and as it is stored: one row, saved and loaded through UserModel. PassWord and
 * ApiToken are not in the login reply; the login screen and the employee-token request set them.
 */
package com.uni.android.bean.User;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "UserInfo")
public class UserInfo {
    /**
     * dbId is local only. It stays 0 on an object Gson builds from a reply, and
     * UserModel.saveUserInfo takes 0 to mean a new login that replaces the stored row. A loaded
     * object carries the row's id and is updated in place.
     */
    @Column(name = "dbId", isId = true, autoGen = true)
    private int dbId;
    @Column(name = "UserCode")
    private String UserCode;
    @Column(name = "LoginCode")
    private String LoginCode;//登录账号
    @Column(name = "PassWord")
    private String PassWord;
    @Column(name = "UserName")
    private String UserName;
    @Column(name = "Sex")
    private String Sex;
    @Column(name = "MobileTel")
    private String MobileTel;
    @Column(name = "HeadImg")
    private String HeadImg;//头像, 可为相对 ERP_URL 的路径
    @Column(name = "CorpID")
    private String CorpID;
    @Column(name = "CorpName")
    private String CorpName;
    @Column(name = "CommID")
    private String CommID;//当前机构(项目)
    @Column(name = "CommName")
    private String CommName;
    @Column(name = "OrganCode")
    private String OrganCode;
    @Column(name = "OrganName")
    private String OrganName;
    @Column(name = "PrentOrganCode")
    private String PrentOrganCode;//上级机构
    @Column(name = "Token")
    private String Token;
    @SerializedName("roadflow-token")
    @Column(name = "roadFlowToken")
    private String roadFlowToken;
    @Column(name = "ApiToken")
    private String ApiToken;

    public int getDbId() {
        return dbId;
    }

    /**
     * Copying a stored row's id onto a freshly parsed object makes saveUserInfo update that row
     * instead of clearing the table first.
     */
    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getUserName() {
        return UserName;
    }

    public String getSex() {
        return Sex;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getCorpID() {
        return CorpID;
    }

    public String getCorpName() {
        return CorpName;
    }

    public String getCommID() {
        return CommID;
    }

    /**
     * Switching the current organisation changes only this object; it reaches the database only
     * when saveUserInfo is called again.
     */
    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getOrganCode() {
        return OrganCode;
    }

    public String getOrganName() {
        return OrganName;
    }

    public String getPrentOrganCode() {
        return PrentOrganCode;
    }

    public String getToken() {
        return Token;
    }

    /**
     * The token setters likewise change only memory until the info is saved through UserModel.
     */
    public void setToken(String token) {
        Token = token;
    }

    public String getRoadFlowToken() {
        return roadFlowToken;
    }

    public void setRoadFlowToken(String roadFlowToken) {
        this.roadFlowToken = roadFlowToken;
    }

    public String getApiToken() {
        return ApiToken;
    }

    public void setApiToken(String apiToken) {
        ApiToken = apiToken;
    }
}
