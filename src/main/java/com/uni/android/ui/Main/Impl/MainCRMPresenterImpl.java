/*
 * Presenter for a main menu screen. It relays view setup and loads the current user record. It
 * drives an organisation picker that drills down from top-level entries to selectable communities,
 * keeping a stack of the levels shown so the user can go back. When a community is chosen, it is
 * saved to the user record and news and permissions are reloaded. It filters the menu received
 * from the view and fills badge counts from several JSON payloads. It maps each menu title to an
 * action on the view: a mini-app opened with a JSON argument bundle, a web page built from the
 * user record, or a native screen. mUserInfo is shared state that several methods reload from
 * UserModel, so actions read the last saved record.
 */
package com.uni.android.ui.Main.Impl;

import com.uni.android.R;
import com.uni.android.app.App;
import com.uni.android.app.Global;
import com.uni.android.bean.Inform.InformBean;
import com.uni.android.bean.Main.CRMMenuBean;
import com.uni.android.bean.User.NewCommunityBean;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Main.Contract.MianCRMContract;
import com.uni.android.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no UI of its own: every result is handed to mView, and the view calls back into the
 * presenter with data it has fetched (organisation lists, menus, counts, tokens).
 */
public class MainCRMPresenterImpl implements MianCRMContract.MainCRMPresenter {

    /**
     * Target of every display and navigation request; set once in the constructor.
     */
    private final MianCRMContract.MainCRMView mView;
    /**
     * Filtered menu kept after setCRMMenuList so setNavigationTotal can write counts into the same
     * beans and send the list again.
     */
    private List<CRMMenuBean> mList = new ArrayList<>();
    /**
     * Last news list received; toInformDetailActivity searches it by title.
     */
    private List<InformBean> informList = new ArrayList<>();

    private final UserModel mUserModel;  //获取UserModel对象
    /**
     * Replaced in place by selectCommunity, getBadge, dispatchFun and updateToken, so callers of
     * getArguments see whichever record was set last.
     */
    private UserInfo mUserInfo;  //获取UserInfo对象
    private List<NewCommunityBean> myCommList; //存放我的机构
    /**
     * Pool that getVillage and getCommUnityList scan for children; until showMyProjectList runs,
     * this and myCommList are the same empty list.
     */
    private List<NewCommunityBean> commListSum; //服务器返回所有机构
    /**
     * 存放机构列表
     */
    private final List<List<NewCommunityBean>> backList;

    /**
     * Loads the user record once here so init can check whether a community id is already stored.
     */
    public MainCRMPresenterImpl(MianCRMContract.MainCRMView mView) {
        this.mView = mView;
        this.mUserModel = new UserModel();
        mUserInfo = mUserModel.loadUserInfo();
        // One shared empty list for both fields, so a getVillage call before showMyProjectList
        // finds no children.
        commListSum = myCommList = new ArrayList<>();
        backList = new ArrayList<>();
    }

    /**
     * 初试变量
     */
    @Override
    public void init() {
        //事件监听
        mView.initListener();
        //下拉刷新
        mView.initRefresh();
        //文字自动切换
        mView.initTvSwitcher();
        //设置显示机构
        mView.setTitle(Global.getInstance().getCommName());
        //检查是否需要切换机构
        if (BaseUtils.isEmpty(mUserInfo.getCommID())) {
            // With no community id stored, the view is asked to fetch the project list so the user
            // must pick one; the home page still loads below.
            mView.getProject();
        }
        //加载主页
        initMainEntity();
    }

    /**
     * Shared by init and selectCommunity, so switching community reloads news and permissions
     * against the current mUserInfo.
     */
    private void initMainEntity() {
        //加载资讯
        mView.loadNews();
        //加载权限
        mView.getUserPermission(mUserInfo);
    }

    /**
     * 切换项目
     */
    @Override
    public void switchProject() {
        // Same request init makes when no community is stored; the view answers through
        // showMyProjectList.
        mView.getProject();
    }

    /**
     * 显示我的项目列表
     */
    @Override
    public void showMyProjectList(List<NewCommunityBean> commListSum, List<NewCommunityBean> myCommList) {
        // A null or empty list of the user's organisations only shows a message; the stored lists
        // and the back stack stay as they were.
        if (BaseUtils.isEmpty(myCommList)) {
            mView.showMsg("没有机构可以切换");
            return;
        }
        this.commListSum = commListSum;
        this.myCommList = myCommList;
        NewCommunityBean newCommunityBean = null;
        List<NewCommunityBean> list = new ArrayList<>();
        // Keeps entries with organtype 1 and type 1 as the root level; newCommunityBean ends as
        // the last such match, or null if there is none, and is passed to setTvFirm.
        for (NewCommunityBean bean : commListSum) {
            if (bean.getOrgantype() == 1 && bean.getType() == 1) {
                list.add(bean);
                newCommunityBean = bean;
            }
        }
        mView.setTvFirm(newCommunityBean);
        // Clearing before the add resets the back stack to exactly one level, the root just shown.
        backList.clear();
        backList.add(list);
        mView.showProjectList(list);
    }

    /**
     * Handles a tap in the picker. An organtype 6 entry is a leaf: it is selected, the stack is
     * cleared and the dialog closes. Otherwise its children are collected and pushed as a new
     * level, even when empty. A child qualifies when its parentid matches the tapped id
     * case-insensitively and it has type 1. It must also pass isMyCommunity, and it must be a leaf
     * or have at least one qualifying child.
     */
    @Override
    public void getVillage(NewCommunityBean bean) {
        List<NewCommunityBean> list = new ArrayList<>();
        if (bean.getOrgantype() == 6) {
            selectCommunity(bean);
            backList.clear();
            mView.dialogDismiss();
            return;
        }
        // Example: a tapped id "AB" and a child with parentid "ab", type 1 and organtype 2. If
        // that child has one organtype 6 child listed in myCommList, the child is shown.
        for (NewCommunityBean commonunitybean : commListSum) {
            //判断 父机构等于 传入第一个集合的机构
            if (commonunitybean.getParentid().toLowerCase().equals(bean.getId().toLowerCase()) && commonunitybean.getType() == 1) {
                //判断 是否存在在我的机构中
                if (isMyCommunity(commonunitybean)) {
                    //判断下级机构是不是存在
                    if (getCommUnityList(commonunitybean)) {
                        list.add(commonunitybean);
                    }
                }
            }
        }
        mView.showProjectList(list);
        // Pushed after showing, so the top of backList is always the level on screen and getBack
        // can pop to the one before.
        backList.add(list);
    }

    /**
     * Returns true at once for a leaf. Otherwise it checks only direct type-1 children. Since
     * non-leaf children pass isMyCommunity unconditionally, any such child makes the result true
     * without looking further down.
     */
    private boolean getCommUnityList(NewCommunityBean organBean) {
        if (organBean.getOrgantype() == 6) {
            return true;
        }
        List<NewCommunityBean> list = new ArrayList<>();
        for (NewCommunityBean bean : commListSum) {
            //判断 父机构等于 传入第一个集合的机构
            if (bean.getParentid().toLowerCase().equals(organBean.getId().toLowerCase()) && bean.getType() == 1) {
                //判断 是否存在在我的机构中
                if (isMyCommunity(bean)) {
                    list.add(bean);
                }
            }
        }
        return list.size() > 0;
    }

    /**
     * 判断 是否是我的机构
     */
    private boolean isMyCommunity(NewCommunityBean bean) {
        // Only organtype 6 entries are checked against myCommList, by id compared in lower case;
        // every other type counts as the user's.
        if (bean.getOrgantype() != 6) {
            return true;
        }
        for (NewCommunityBean myCommunityBean : myCommList) {
            if (bean.getId().toLowerCase().equals(myCommunityBean.getId().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选择新的小区
     */
    @Override
    public void selectCommunity(NewCommunityBean mBean) {
        // A null bean shows an error message, and nothing is saved or changed.
        if (mBean == null) {
            mView.showMsg("数据异常");
            return;
        }
        // Reloads from storage before editing, so the update starts from the last saved record and
        // not from the in-memory copy.
        mUserInfo = mUserModel.loadUserInfo();
        String id = mBean.getId();
        mUserInfo.setCommID(id);
        mUserInfo.setCommName(mBean.getName());
        // Saved before Global and the title are updated; initMainEntity then reads the new
        // community through mUserInfo.
        mUserModel.saveUserInfo(mUserInfo);
        String commName = mBean.getName();
        Global.getInstance().setCommName(commName);
        mView.showMsg("切换机构为：" + commName);
        mView.setTitle(commName);
        initMainEntity();
    }

    @Override
    public void setNewsList(int actionCode, List<InformBean> checkList) {
        // A null list becomes empty, so neither the view nor toInformDetailActivity receives null.
        if (checkList == null) {
            checkList = new ArrayList<>();
        }
        this.informList = checkList;
        mView.setNewsList(checkList);
    }

    /**
     * Resolves switcher text back to a news item: the first entry whose title equals informContent
     * exactly is used. An empty list or empty text does nothing.
     */
    @Override
    public void toInformDetailActivity(String informContent) {
        //判断信息有没有
        if (BaseUtils.isEmpty(informList) || BaseUtils.isEmpty(informContent)) {
            return;
        }
        //获取查找的信息
        InformBean informBean = new InformBean();
        for (InformBean bean : informList) {
            if (informContent.equals(bean.getTitle())) {
                informBean = bean;
                break;
            }
        }
        // Detail page URL: ERP_URL base, then "/?loadurl=/mobile/doc-show?docid=" and the item id,
        // opened in a web activity titled 详情.
        String url = App.getApplication().getString(R.string.ERP_URL) + "/?loadurl=/mobile/doc-show?docid=" + informBean.getId();
        mView.toWebViewActivity("详情", url);
    }

    /**
     * 获取上传信息
     */
    @Override
    public void getUploadModes() {
        // The login code comes from the user record, but the password is taken from Global.
        mView.getUploadModes(mUserInfo.getLoginCode(), Global.getInstance().getPassword());
    }

    @Override
    public void updateToken(UserInfo mUserInfo) {
        // The new record keeps the database id of the current one before replacing it. It is not
        // saved to UserModel here, only used to request permissions again.
        mUserInfo.setDbId(this.mUserInfo.getDbId());
        this.mUserInfo = mUserInfo;
        mView.getUserPermission(mUserInfo);
    }

    /**
     * 设置变量
     */
    @Override
    public void setCRMMenuList(List<CRMMenuBean> list) {
        // A null or empty menu is ignored, leaving the previous mList and skipping the badge
        // refresh.
        if (BaseUtils.isEmpty(list)) {
            return;
        }
        //重新梳理值
        List<CRMMenuBean> _list = new ArrayList<>();

        // Drops entries titled 信息桌面 or 移动看板 and keeps the rest in order; for example [A, 信息桌面, B]
        // becomes [A, B].
        for (CRMMenuBean bean : list) {
            if (bean.getTitle().equals("信息桌面") || bean.getTitle().equals("移动看板")) {
                continue;
            }
            _list.add(bean);
        }
        mList = _list;
        mView.setCRMMenuList(mList);
        // Counts are requested only after mList is set, because setNavigationTotal writes into
        // mList.
        mView.getNavigationTotal();
    }

    /**
     * 设置数量
     */
    @Override
    public void setNavigationTotal(String workFlowJson, String workOrderJson, String taskJson, String qualityInspectorTotal, String rectifyAcceptanceTotal) {
        // Each payload is optional, and an empty one leaves its count at 0. Any JSONException,
        // such as a missing key or malformed JSON, leaves the whole method, so no counts are
        // applied and the view is not refreshed.
        try {
            long myWorkFlow = 0, gongDanTaskCount = 0, qualityInspectorCount = 0, rectifyAcceptanceCount = 0;
            long stayOrderCount = 0, dispatchCount = 0, wainTaskCount = 0;
            //待办流程
            if (!BaseUtils.isEmpty(workFlowJson)) {
                JSONObject jsonObject = new JSONObject(workFlowJson);
                // Pending workflow count comes from the single key task_todo.
                myWorkFlow = jsonObject.getLong("task_todo");
            }
            //工单任务
            if (!BaseUtils.isEmpty(workOrderJson)) {
                JSONObject jsonObject = new JSONObject(workOrderJson);
                // robPool feeds both the 工单池 and 抢单池 badges further down.
                gongDanTaskCount = jsonObject.getLong("robPool");
                // getString returns JSON text, so dispatch and waitDeal parse the same way whether
                // the server sends them as nested objects or as JSON strings.
                JSONObject dispatchJson = new JSONObject(jsonObject.getString("dispatch"));
                JSONObject waitDeal = new JSONObject(jsonObject.getString("waitDeal"));

                String stayConfirmOrderCount = waitDeal.getString("stayConfirm");
                String staySendOrderCount = waitDeal.getString("staySendOrders");
                String stayTakeOrderCount = waitDeal.getString("stayTakeOrders");
                String stayDisposeOrderCount = waitDeal.getString("stayDispose");
                String stayAcceptanceOrderCount = waitDeal.getString("stayAcceptance");
                String stayTurnOrderCount = waitDeal.getString("stayTurnOrder");

                String suspendCount = dispatchJson.getString("suspend");
                String dealCount = dispatchJson.getString("deal");

                // Sum of six waiting-order counts, each empty string taken as 0. Example:
                // stayConfirm "2", staySendOrders "" and the other four "1" give 2+0+1+1+1+1 = 6.
                stayOrderCount = Long.parseLong(BaseUtils.isEmpty(stayConfirmOrderCount) ? "0" : stayConfirmOrderCount)
                        + Long.parseLong(BaseUtils.isEmpty(staySendOrderCount) ? "0" : staySendOrderCount)
                        + Long.parseLong(BaseUtils.isEmpty(stayTakeOrderCount) ? "0" : stayTakeOrderCount)
                        + Long.parseLong(BaseUtils.isEmpty(stayDisposeOrderCount) ? "0" : stayDisposeOrderCount)
                        + Long.parseLong(BaseUtils.isEmpty(stayAcceptanceOrderCount) ? "0" : stayAcceptanceOrderCount)
                        + Long.parseLong(BaseUtils.isEmpty(stayTurnOrderCount) ? "0" : stayTurnOrderCount);

                // Dispatch badge is suspend plus deal, with an empty string counted as 0; for
                // example "3" and "" give 3.
                dispatchCount = Long.parseLong(BaseUtils.isEmpty(suspendCount) ? "0" : suspendCount)
                        + Long.parseLong(BaseUtils.isEmpty(dealCount) ? "0" : dealCount);
            }
            //待办任务
            if (!BaseUtils.isEmpty(taskJson)) {
                JSONObject jsonObject = new JSONObject(taskJson);
                // Sum of seven waiting-task counts; each key must be present, or the JSONException
                // ends the method.
                wainTaskCount = jsonObject.getLong("waitingReceive") +
                        jsonObject.getLong("waitingDeal") +
                        jsonObject.getLong("waitingTranspond") +
                        jsonObject.getLong("waitingAudit") +
                        jsonObject.getLong("waitingSpotCheck") +
                        jsonObject.getLong("waitingRectify") +
                        jsonObject.getLong("waitingCheck");
            }
            //品质督查
            if (!BaseUtils.isEmpty(qualityInspectorTotal)) {
                // These two totals arrive as plain numeric strings rather than JSON.
                qualityInspectorCount = Long.parseLong(qualityInspectorTotal);
            }
            //整改验收
            if (!BaseUtils.isEmpty(rectifyAcceptanceTotal)) {
                rectifyAcceptanceCount = Long.parseLong(rectifyAcceptanceTotal);
            }
            // Only children under parents titled exactly 我的待办 or 工单管理 get counts. Since mList is
            // reused, counts stay on the beans across calls until overwritten.
            for (CRMMenuBean bean : mList) {
                if (bean.title.equals("我的待办") || bean.title.equals("工单管理")) {
                    for (CRMMenuBean.Childs childs : bean.childs) {
                        switch (childs.title) {
                            case "待办流程":
                                childs.setCount(myWorkFlow);
                                break;
                            case "待办任务":
                                childs.setCount(wainTaskCount);
                                break;
                            case "待办工单":
                                childs.setCount(stayOrderCount);
                                break;
                            case "工单调度":
                                childs.setCount(dispatchCount);
                                break;
                            case "工单池":
                            case "抢单池":
                                childs.setCount(gongDanTaskCount);
                                break;
                            case "品质督查":
                                childs.setCount(qualityInspectorCount);
                                break;
                            case "整改验收":
                                childs.setCount(rectifyAcceptanceCount);
                                break;
                        }
                    }
                }
            }
            // Sends the same list instance again so the view redraws it with the new counts.
            mView.setCRMMenuList(mList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBack() {
        // Stops when at most one level remains (size 0 or 1), so the root level is never popped.
        if (backList.size() - 1 <= 0) {
            return;
        }
        // Drops the current level, then shows the one that is now on top.
        backList.remove(backList.size() - 1);
        mView.showProjectList(backList.get(backList.size() - 1));
    }

    @Override
    public void dialogDismiss() {
        // The dialog cannot be closed until the current user record has an organ code.
        if (BaseUtils.isEmpty(mUserInfo.getOrganCode())) {
            mView.showMsg("请选择机构");
            return;
        }
        mView.dialogDismiss();
    }

    @Override
    public void getBadge() {
        // Requests fresh badge counts, then reloads the user record so the avatar reflects the
        // latest save.
        mView.getNavigationTotal();
        mUserInfo = mUserModel.loadUserInfo();
        String urlHeader = App.getApplication().getString(R.string.ERP_URL);
        if (!BaseUtils.isEmpty(mUserInfo.getHeadImg())) {
            // Relative paths get the ERP_URL prefix; for example "/img/a.png" becomes ERP_URL +
            // "/img/a.png", while a path already starting with ERP_URL is used unchanged.
            String headImg = mUserInfo.getHeadImg().startsWith(urlHeader) ? mUserInfo.getHeadImg() : urlHeader + mUserInfo.getHeadImg();
            mView.setTvUserImg(headImg);
        }
    }

    /**
     * 功能点击
     */
    @Override
    public void dispatchFun(CRMMenuBean.Childs bean) {

        // Reloaded before the null check so the URLs and argument bundles below use the latest
        // saved community and tokens.
        mUserInfo = mUserModel.loadUserInfo();
        if (bean == null) {
            return;
        }
        // Matches the exact child title; several cases list aliases that open the same target, and
        // any unknown title falls to the default message.
        switch (bean.title) {
            case "工单池":
            case "抢单池":
            case "抢 单 池":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("抢单池", 1));
                break;
            case "环卫人员排班":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("环卫人员排班", 7));
                break;
            case "任务提交":
                mView.toOpenApplet("__UNI__D72A990", getArguments("任务提交", 3));
                break;
            case "任务调度":
                mView.toOpenApplet("__UNI__D72A990", getArguments("任务调度", 1));
                break;
            case "任务查询":
                mView.toOpenApplet("__UNI__D72A990", getArguments("任务查询", 2));
                break;
            case "整改验收":
                mView.toOpenApplet("__UNI__D72A990", getArguments("整改验收", 5));
                break;
            case "待办任务":
                mView.toOpenApplet("__UNI__D72A990", getArguments("待办任务", 0));
                break;
            case "临时任务":
            case "验房整改":
            case "问题整改":
            case "分户查验":
            case "承接查验":
            case "查验跟进":
                // These titles first need a fresh API token. The view fetches it with the login
                // code and password, and the result returns through toUpdateApiToken with the same
                // title.
                mView.getUniApiToken(mUserInfo.getLoginCode(), mUserInfo.getPassWord(), bean.title);
                break;
            case "工单提交（地铁）":
                mView.toOpenApplet("__UNI__BD96430", getArguments("工单提交（地铁）", 0));
                break;
            case "待办工单（地铁）":
                mView.toOpenApplet("__UNI__BD96430", getArguments("待办工单（地铁）", 2));
                break;
            case "物资盘点":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("物资盘点", 18));
                break;
            case "网格员排班":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("网格员排班", 6));
                break;
            case "环卫异常监控":
                mView.toOpenApplet("__UNI__D72A990", getArguments("环卫异常", 6));
                break;
            case "设备监控":
                mView.toWebView("https://rba.qdingnet.com/property/monitor");
                break;
            case "合同预警":
                // The web pages in these cases are built from the WEB_URL resource, the current
                // CommID and the login_corp resource as CorpID; some also add UserCode.
                mView.toWebView(App.getApplication().getString(R.string.WEB_URL)
                        + "/Hm/M_Main/DiversifiedManage/AppPage/Contract/List.html?CommID="
                        + mUserInfo.getCommID() + "&CorpID=" + App.getApplication().getString(R.string.login_corp));
                break;
            case "租控查询": {
                String urlString = App.getApplication().getString(R.string.WEB_URL)
                        + "/Hm/M_Main/Renting/AppPage/RentControlTable/List.html?CommID=" + mUserInfo.getCommID()
                        + "&UserCode=" + mUserInfo.getUserCode() + "&CorpID=" + App.getApplication().getString(R.string.login_corp);
                mView.toWebView(urlString);
            }
            break;
            case "客户查询":
                mView.toOpenApplet("__UNI__7804F56", getArguments("客户查询", 1));
                break;
            case "客户欠费":
            case "欠费管理":
                mView.toOpenApplet("__UNI__AF30E45", getArguments("客户欠费", 1));
                break;
            case "管家考核看板":
                // Unlike the other applet calls, this passes an in-app page path carrying the user
                // code as houseKeeper.
                String appPath = "pages/index/customer-info-detail/manager-index?houseKeeper=" + mUserInfo.getUserCode();
                mView.toOpenApplet(appPath, "__UNI__7804F56", getArguments("管家考核看板", 99));
                break;
            case "点位查询": {
                String url = App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main//DiversifiedManage/AppPage/Point/List.html?CommID=" +
                        mUserInfo.getCommID() + "&CorpID=" + App.getApplication().getString(R.string.login_corp);
                mView.toWebView(url);
            }
            break;
            case "资源查询": {
                String url = App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main//DiversifiedManage/AppPage/Point/List.html?CommID=" +
                        mUserInfo.getCommID() + "&CorpID=" + App.getApplication().getString(R.string.login_corp);
                mView.toWebView(url);
            }
            break;
            case "工单查询":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("工单查询", 4));
                break;
            case "品质督查":
                mView.toQualityInspectorActivity();
                break;
            case "工单待办":
            case "待办工单":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("工单待办", 2));
                break;
            case "表箱抄表":
                mView.toTableBoxMeterReadActivity();
                break;
            case "能耗抄表":
                mView.toTableBoxMeterReadActivity();
                break;
            case "工单调度":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("工单调度", 3));
                break;
            case "工单提交":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("工单提交", 0));
                break;
            case "设备查询":
                mView.toOpenApplet("__UNI__D72A990", getArguments("设备查询", 4));
                break;
            case "装修办理":
                mView.toOpenApplet("__UNI__2C0E444", getArguments("装修办理", 0));
                break;
            case "装修放行":
                mView.toOpenApplet("__UNI__2C0E444", getArguments("装修放行", 1));
                break;
            case "装修查询":
                mView.toOpenApplet("__UNI__2C0E444", getArguments("装修查询", 2));
                break;
            case "合同信息": {
                String url = App.getApplication().getString(R.string.WEB_URL) +
                        "/Hm/M_Main/Renting/AppPage/Contract/List.html?CommID=" + mUserInfo.getCommID() +
                        "&UserCode=" + mUserInfo.getUserCode() + "&CorpID=" + App.getApplication().getString(R.string.login_corp);
                mView.toWebView(url);
            }
            break;
            case "费用信息": {
                String url = App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main/Renting/AppPage/Fees/List.html?CommID="
                        + mUserInfo.getCommID() + "&UserCode=" + mUserInfo.getUserCode() + "&CorpID=" + App.getApplication().getString(R.string.login_corp);
                mView.toWebView(url);
            }
            break;
            case "费用预警":
                mView.toWebView(App.getApplication().getString(R.string.WEB_URL)
                        + "/Hm/M_Main/DiversifiedManage/AppPage/Fees/List.html?CommID="
                        + mUserInfo.getCommID() + "&CorpID=" + App.getApplication().getString(R.string.login_corp));
                break;
            case "客户列表": {
                String url = App.getApplication().getString(R.string.WEB_URL) +
                        "/Hm/M_Main/Renting/AppPage/Merchants/List.html?CommID=" + mUserInfo.getCommID() +
                        "&UserCode=" + mUserInfo.getUserCode() + "&CorpID=" + App.getApplication().getString(R.string.login_corp);
                mView.toWebView(url);
            }
            break;
            case "巡检管理":
                // url is declared in this case without braces, so it stays in scope for the whole
                // switch, and later cases assign to the same variable.
                String url = App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main/supervision/?CommID="
                        + mUserInfo.getCommID() + "&UserCode=" + mUserInfo.getUserCode();
                mView.toWebView(url);
                break;
            case "待办流程":
                url = App.getApplication().getString(R.string.ERP_URL) + "/?loadurl=/mobile/task-todo" +
                        "&documenttitle=待办事项" +
                        "&title=待办事项&size=20&number=1&order=" +
                        "&roadflow-token=" + mUserInfo.getRoadFlowToken();
                mView.toWebViewActivity("待办流程", url);
                break;
            case "已办事项":
            case "已办流程":
            case "我的已办":
                url = App.getApplication().getString(R.string.ERP_URL) + "/?loadurl=/mobile/task-completed" +
                        "&documenttitle=已办事项" + "&roadflow-token=" + mUserInfo.getRoadFlowToken();
                mView.toWebViewActivity("已办流程", url);
                break;

            case "客户舆情":
            case "舆情管理":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("舆情管理", 19));
                break;
            case "装修审核":
                url = App.getApplication().getString(R.string.WEB_URL) +
                        "/MobilePropertyNew/Web/OaAuditPages/Renovation/auditlist.aspx?CorpID="
                        + App.getApplication().getString(R.string.login_corp) + "&CommID=" + mUserInfo.getCommID() +
                        "&LoginCode=" + (mUserInfo.getLoginCode().contains("-") ? mUserInfo.getLoginCode().split("-")[1] : mUserInfo.getLoginCode()) +
                        "&Url=" + App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main/HC/Service.ashx";
                mView.toWebView(url);
                break;
            case "信息提示":
                url = App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main/MyOa/InfoListCX.aspx?" +
                        "CorpID=" + App.getApplication().getString(R.string.login_corp) + "&CommID=" + mUserInfo.getCommID() +
                        "&LoginOrganCode=" + mUserInfo.getPrentOrganCode() +
                        "&LoginUserCode=" + mUserInfo.getUserCode();
                mView.toWebView(url);
                break;
            case "办公审批":
                url = App.getApplication().getString(R.string.ERP_URL) +
                        "/?loadurl=/mobile/task-todo&documenttitle=待办事项&title=待办事项&size=20&number=1&order=" +
                        "&roadflow-token=" + mUserInfo.getRoadFlowToken();
                mView.toWebViewActivity("待办流程", url);
                break;
            case "业务审批":
                url = App.getApplication().getString(R.string.WEB_URL) +
                        "/MobilePropertyNew/Web/OaAuditPages/OAAuditList.aspx?CorpID="
                        + App.getApplication().getString(R.string.login_corp) + "&CommID=" + mUserInfo.getCommID() +
                        "&LoginCode=" + (mUserInfo.getLoginCode().contains("-") ? mUserInfo.getLoginCode().split("-")[1] : mUserInfo.getLoginCode()) +
                        "&Url=" + App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main/HC/Service.ashx";
                mView.toWebViewActivity("", url);
                break;
            case "报事审核":
                url = App.getApplication().getString(R.string.WEB_URL) +
                        "/MobilePropertyNew/Web/OaAuditPages/Incident/auditlist.aspx?CorpID="
                        + App.getApplication().getString(R.string.login_corp) + "&CommID=" + mUserInfo.getCommID() + "&LoginCode=" +
                        (mUserInfo.getLoginCode().contains("-") ? mUserInfo.getLoginCode().split("-")[1] : mUserInfo.getLoginCode()) + "&URL=" +
                        App.getApplication().getString(R.string.WEB_URL) + "/Hm/M_Main/HC/Service.ashx";
                mView.toWebView(url);
                break;
            case "报账申请":
                url = App.getApplication().getString(R.string.WEB_URL) +
                        "/HM/M_Main/Renting/PropertyManagementApp/PaymenApprovalAdd.html?UserCode=" + mUserInfo.getUserCode();
                mView.toWebViewActivity("报账申请", url);
                break;
            case "待办计划":
                url = App.getApplication().getString(R.string.WEB_URL) +
                        "/HM/M_Main/Renting/PropertyManagementApp/PlanList.html?UserCode=" + mUserInfo.getUserCode();
                mView.toWebViewActivity("待办计划", url);
                break;
            case "管理看板":
                mView.toOpenApplet("__UNI__EDAA7AB", getArguments("管理看板", 8));
                break;
            default:
                // Any title not matched above only gets a "coming soon" message.
                mView.showMsg("功能开发中，敬请期待！");
                break;
        }
    }

    /**
     * 更新apttoken
     */
    @Override
    public void toUpdateApiToken(String apiToken, String title) {
        // The token is saved before opening, so getArguments puts it into the bundle as ApiToken
        // and later reloads keep it.
        mUserInfo.setApiToken(apiToken);
        mUserModel.saveUserInfo(mUserInfo);
        // Titles not listed here open nothing, though the token is still saved; 问题整改 opens as
        // 验房整改.
        switch (title) {
            case "临时任务":
                mView.toOpenApplet("__UNI__2DC1A65", getArguments("临时任务", 7));
                break;
            case "分户查验":
                mView.toOpenApplet("__UNI__2DC1A65", getArguments("分户查验", 0));
                break;
            case "查验跟进":
                mView.toOpenApplet("__UNI__2DC1A65", getArguments("查验跟进", 8));
                break;
            case "承接查验":
                mView.toOpenApplet("__UNI__2DC1A65", getArguments("承接查验", 1));
                break;
            case "问题整改":
            case "验房整改":
                mView.toOpenApplet("__UNI__2DC1A65", getArguments("验房整改", 4));
                break;
        }
    }

    @Override
    public void toScanActivity() {
        // Scanning reuses the same argument bundle, with open type 17.
        mView.toOpenApplet("__UNI__EDAA7AB", getArguments("扫一扫", 17));
    }

    /**
     * 获取参数
     */
    public JSONObject getArguments(String title, int type) {
        //创建 JSONObject 参数
        JSONObject object = new JSONObject();
        // Base URLs come from string resources. The six titles below, which go through
        // toUpdateApiToken, get "/twapi" and "/twfileuploader" appended; every other title uses
        // the bases as they are.
        String uniApiUrl = App.getApplication().getString(R.string.SERVICE_UniAPI);
        String uniFileUrl = App.getApplication().getString(R.string.SERVICE_UniFile);
        switch (title) {
            case "临时任务":
            case "分户查验":
            case "承接查验":
            case "查验跟进":
            case "问题整改":
            case "验房整改":
                uniApiUrl = uniApiUrl + "/twapi";
                uniFileUrl = uniFileUrl + "/twfileuploader";
                break;
        }
        // put can throw the checked JSONException; on failure the partly filled object is still
        // returned.
        try {
            //创建 用户信息参数
            JSONObject userObject = new JSONObject();
            // User fields are copied from mUserInfo at call time, which is why dispatchFun and
            // toUpdateApiToken refresh or save it first.
            userObject.put("CommID", mUserInfo.getCommID());
            userObject.put("CommName", mUserInfo.getCommName());
            userObject.put("CorpID", mUserInfo.getCorpID());
            userObject.put("CorpName", mUserInfo.getCorpName());
            userObject.put("HeadImg", mUserInfo.getHeadImg());
            userObject.put("MobileTel", mUserInfo.getMobileTel());
            userObject.put("OrganCode", mUserInfo.getOrganCode());
            userObject.put("OrganName", mUserInfo.getOrganName());
            userObject.put("Sex", mUserInfo.getSex());
            userObject.put("Token", mUserInfo.getToken());
            userObject.put("ApiToken", mUserInfo.getApiToken());
            userObject.put("RoadflowToken", mUserInfo.getRoadFlowToken());
            userObject.put("UserCode", mUserInfo.getUserCode());
            userObject.put("UserName", mUserInfo.getUserName());
            userObject.put("Account", mUserInfo.getLoginCode());
            userObject.put("LoginPwd", mUserInfo.getPassWord());

            object.put("appid", "__UNI__2DC1A65");
            object.put("openName", title);
            object.put("openType", type);
            object.put("appVersions", 11.3);
            // The API base is sent under four keys and the file base under three, so the mini-app
            // finds them under whichever name it reads.
            object.put("url_server", uniApiUrl);
            object.put("url_java", uniApiUrl);
            object.put("url_server_file", uniFileUrl);
            object.put("url_upload_file", uniFileUrl);
            object.put("server_uniapp_url", uniApiUrl);
            object.put("server_uniapp_bpm", uniApiUrl);
            object.put("server_uniapp_file", uniFileUrl);
            object.put("user_info", userObject);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

}
