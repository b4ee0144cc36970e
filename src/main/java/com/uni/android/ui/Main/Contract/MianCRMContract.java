/*
 * Declares the two sides of the home page's view–presenter pair. MainCRMView is implemented by
 * MainCRMFragment. Its get and load methods start requests, its set and show methods update the
 * screen, and its to methods open other screens. MainCRMPresenter receives the user's actions and
 * the parsed answers of those requests, and calls back into the view.
 */
package com.uni.android.ui.Main.Contract;

import com.uni.android.bean.Inform.InformBean;
import com.uni.android.bean.Main.CRMMenuBean;
import com.uni.android.bean.User.NewCommunityBean;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.ui.Base.BaseView;

import java.util.List;

import org.json.JSONObject;

/**
 * 门户首页 (功能菜单、机构切换、通知)
 */
public interface MianCRMContract {

    interface MainCRMView extends BaseView {

        void initListener();

        void initRefresh();

        void initTvSwitcher();

        void setTitle(String title);

        //获取机构列表
        void getProject();

        void setTvFirm(NewCommunityBean bean);

        void showProjectList(List<NewCommunityBean> list);

        void dialogDismiss();

        void loadNews();

        void setNewsList(List<InformBean> list);

        void getUserPermission(UserInfo userInfo);

        void setCRMMenuList(List<CRMMenuBean> list);

        void getNavigationTotal();

        //重新登录
        void getUploadModes(String loginCode, String password);

        void setTvUserImg(String headImg);

        void getUniApiToken(String loginCode, String password, String title);

        void toOpenApplet(String appId, JSONObject arguments);

        void toOpenApplet(String path, String appId, JSONObject arguments);

        void toWebView(String url);

        void toWebViewActivity(String title, String url);

        void toQualityInspectorActivity();

        void toTableBoxMeterReadActivity();
    }

    interface MainCRMPresenter {

        void init();

        void switchProject();

        /**
         * Receives both lists that the fragment fetches one after the other: first the
         * getProjectList answer, then the getMyProjectList answer.
         */
        void showMyProjectList(List<NewCommunityBean> commListSum, List<NewCommunityBean> myCommList);

        void getVillage(NewCommunityBean bean);

        void selectCommunity(NewCommunityBean bean);

        /**
         * The fragment passes the notice request's response code as actionCode, which is 200
         * whenever this is called.
         */
        void setNewsList(int actionCode, List<InformBean> list);

        void toInformDetailActivity(String informContent);

        /**
         * The no-argument form is what pull-to-refresh calls; the view's two-argument form runs
         * the login request itself.
         */
        void getUploadModes();

        void updateToken(UserInfo userInfo);

        void setCRMMenuList(List<CRMMenuBean> list);

        /**
         * The five badge values arrive as strings, and any of them is null when its request failed
         * or its answer could not be read.
         */
        void setNavigationTotal(String workFlowJson, String workOrderJson, String taskJson, String qualityInspectorTotal, String rectifyAcceptanceTotal);

        void getBack();

        void dialogDismiss();

        void getBadge();

        void dispatchFun(CRMMenuBean.Childs bean);

        void toUpdateApiToken(String apiToken, String title);

        void toScanActivity();
    }
}
