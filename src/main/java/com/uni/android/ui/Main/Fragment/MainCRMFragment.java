/*
 * Home page view: shows the current institution, a rotating notice line, the function menu with
 * badge counts, and the institution picker. Clicks and every parsed answer go to the presenter
 * built in onViewCreated, which calls the view's setters back. Requests run through addRequest.
 * Most use Request, which reports failures and ends pull-to-refresh. The lazily built picker
 * dialog with its adapter and label, and the notice titles with their index, are state kept across
 * calls. A self-reposting runnable rotates the notice titles.
 */
package com.uni.android.ui.Main.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.base.ApiBaseObserver;
import com.uni.android.base.BaseObserver;
import com.uni.android.bean.Inform.InformBean;
import com.uni.android.bean.Main.CRMMenuBean;
import com.uni.android.bean.User.NewCommunityBean;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.databinding.FragmentMainCrmBinding;
import com.uni.android.databinding.ItemProjectItemBinding;
import com.uni.android.service.ApiService;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseFragment;
import com.uni.android.ui.Inform.InformActivity;
import com.uni.android.ui.Main.Contract.MianCRMContract;
import com.uni.android.ui.Main.Impl.MainCRMPresenterImpl;
import com.uni.android.ui.QualityInspector.QualityInspectorActivity;
import com.uni.android.ui.TableBox.TableBoxMeterReadActivity;
import com.uni.android.ui.Web.WebViewNewActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门户首页: 当前机构、通知滚动、功能菜单与待办数
 */
public class MainCRMFragment extends BaseFragment implements MianCRMContract.MainCRMView {

    /**
     * Inflated in onCreateView; every view update below goes through this binding.
     */
    private FragmentMainCrmBinding mBinding;
    private MianCRMContract.MainCRMPresenter mPresenter;

    private Dialog mProjectDialog;//切换机构
    /**
     * Label inside the picker dialog; it is assigned only when projectDialog() builds the dialog,
     * so read it only after calling that method.
     */
    private TextView mTvFirm;
    /**
     * Created once and attached to the dialog's list; each level's rows replace its list through
     * setList.
     */
    private final ProjectAdapter mProjectAdapter = new ProjectAdapter();

    private final List<String> mNewsTitles = new ArrayList<>();
    /**
     * Index into mNewsTitles of the title on screen.
     */
    private int mNewsIndex;
    private final Runnable mNewsRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances cyclically: with 3 titles the index goes 0, 1, 2, 0. The runnable is posted
            // only by setNewsList when at least two titles exist, so size is never zero here.
            mNewsIndex = (mNewsIndex + 1) % mNewsTitles.size();
            mBinding.tsNews.setText(mNewsTitles.get(mNewsIndex));
            // Reposts itself, so one post keeps the rotation going until removeCallbacks stops it.
            mBinding.tsNews.postDelayed(this, 3000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_crm, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //未登录时主页已关闭
        if (requireActivity().isFinishing()) {
            return;
        }
        mPresenter = new MainCRMPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void onDestroyView() {
        // Stops the rotation before the view goes, so the runnable does not touch the switcher
        // afterwards.
        mBinding.tsNews.removeCallbacks(mNewsRunnable);
        // Closes the picker if it is showing, so it is not left on screen after the fragment's
        // view is gone.
        dialogDismiss();
        super.onDestroyView();
    }

    @Override
    public void initListener() {
        mBinding.tvTitle.setOnClickListener(v -> mPresenter.switchProject());
        mBinding.tvScan.setOnClickListener(v -> mPresenter.toScanActivity());
        mBinding.tvMoreNews.setOnClickListener(v -> startActivity(new Intent(getActivity(), InformActivity.class)));
        mBinding.tsNews.setOnClickListener(v ->
                mPresenter.toInformDetailActivity(((TextView) mBinding.tsNews.getCurrentView()).getText().toString()));
    }

    @Override
    public void initRefresh() {
        mBinding.refresh.setSunStyle(true);
        mBinding.refresh.setLoadMore(false);
        // Pull-to-refresh re-runs the login that renews the tokens and reloads the badge counts;
        // Request.onFinish ends the spinner.
        mBinding.refresh.setMaterialRefreshListener(layout -> {
            mPresenter.getUploadModes();
            mPresenter.getBadge();
        });
    }

    @Override
    public void initTvSwitcher() {
        // The factory must be set before setNewsList calls setCurrentText. Each TextView is a
        // single line, ellipsized at the end, so long titles do not wrap.
        mBinding.tsNews.setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            return tv;
        });
        mBinding.tsNews.setInAnimation(getContext(), android.R.anim.fade_in);
        mBinding.tsNews.setOutAnimation(getContext(), android.R.anim.fade_out);
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles show the prompt to choose an institution.
        mBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "请选择机构" : title);
    }

    //region 机构切换
    @Override
    public void getProject() {
        // Two requests run in a chain: the second starts only after the first answers 200, and the
        // presenter gets both lists together.
        addRequest(TwApiService.getProjectList(), new Request() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code != 200) {
                    showMsg(msg);
                    return;
                }
                // Captured by the inner request so both lists reach showMyProjectList at once.
                List<NewCommunityBean> commListSum = toCommunityList(data);
                addRequest(TwApiService.getMyProjectList(), new Request() {
                    @Override
                    protected void onSuccess(int code, String data, String msg) {
                        super.onSuccess(code, data, msg);
                        if (code == 200) {
                            mPresenter.showMyProjectList(commListSum, toCommunityList(data));
                        } else {
                            showMsg(msg);
                        }
                    }
                });
            }
        });
    }

    private List<NewCommunityBean> toCommunityList(String data) {
        // Gson returns null for empty input, which ProjectAdapter.setList turns into an empty
        // list.
        return new Gson().fromJson(data, new TypeToken<List<NewCommunityBean>>() {
        }.getType());
    }

    private Dialog projectDialog() {
        // Built on first use and reused afterwards; the row list, the back and close buttons, and
        // mTvFirm are wired only here.
        if (mProjectDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_project_list, null);
            mTvFirm = view.findViewById(R.id.tv_firm);
            view.findViewById(R.id.tv_back).setOnClickListener(v -> mPresenter.getBack());
            view.findViewById(R.id.tv_close).setOnClickListener(v -> mPresenter.dialogDismiss());
            RecyclerView rvProject = view.findViewById(R.id.rv_project);
            rvProject.setLayoutManager(new LinearLayoutManager(getContext()));
            rvProject.setAdapter(mProjectAdapter);

            mProjectDialog = new Dialog(requireContext(), R.style.ActionSheetDialogStyle);
            mProjectDialog.setContentView(view);
            //须选定机构, 关闭走 dialogDismiss
            mProjectDialog.setCancelable(false);
            // Shown as a full-width sheet at the bottom of the screen.
            Window window = mProjectDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return mProjectDialog;
    }

    @Override
    public void setTvFirm(NewCommunityBean bean) {
        // Builds the dialog first so mTvFirm exists even before the picker has been shown; a null
        // bean clears the label.
        projectDialog();
        mTvFirm.setText(bean == null ? "" : bean.getName());
    }

    @Override
    public void showProjectList(List<NewCommunityBean> list) {
        mProjectAdapter.setList(list);
        // Shows only if hidden, so moving between levels while the picker is open just swaps the
        // rows.
        if (!projectDialog().isShowing()) {
            mProjectDialog.show();
        }
    }

    @Override
    public void dialogDismiss() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mProjectDialog != null && mProjectDialog.isShowing()) {
            mProjectDialog.dismiss();
        }
    }
    //endregion

    //region 通知
    @Override
    public void loadNews() {
        addRequest(TwApiService.getInformList(1, 10), new Request() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code != 200) {
                    showMsg(msg);
                    return;
                }
                try {
                    // code is always 200 at this point and is passed on as the presenter's
                    // actionCode.
                    mPresenter.setNewsList(code, InformActivity.toInformList(data));
                } catch (JSONException e) {
                    showMsg("通知数据异常");
                }
            }
        });
    }

    @Override
    public void setNewsList(List<InformBean> list) {
        // Stops the old cycle before replacing the titles; left running over an empty list, the
        // modulo in mNewsRunnable would divide by zero.
        mBinding.tsNews.removeCallbacks(mNewsRunnable);
        mNewsTitles.clear();
        for (InformBean bean : list) {
            mNewsTitles.add(bean.getTitle());
        }
        mNewsIndex = 0;
        mBinding.tsNews.setCurrentText(mNewsTitles.isEmpty() ? "暂无通知" : mNewsTitles.get(0));
        // With one title nothing rotates; with none, the placeholder text stays.
        if (mNewsTitles.size() > 1) {
            mBinding.tsNews.postDelayed(mNewsRunnable, 3000);
        }
    }
    //endregion

    //region 菜单与待办数
    @Override
    public void getUserPermission(UserInfo userInfo) {
        addRequest(TwApiService.getUserPermission(userInfo.getToken(), userInfo.getRoadFlowToken()), new Request() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code != 200) {
                    showMsg(msg);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    if (!object.optBoolean("success")) {
                        showMsg(object.optString("msg"));
                        return;
                    }
                    // A missing data field is read as an empty list, which clears the menu.
                    List<CRMMenuBean> list = new Gson().fromJson(object.optString("data", "[]"), new TypeToken<List<CRMMenuBean>>() {
                    }.getType());
                    mPresenter.setCRMMenuList(list);
                } catch (JSONException e) {
                    showMsg("菜单数据异常");
                }
            }
        });
    }

    @Override
    public void setCRMMenuList(List<CRMMenuBean> list) {
        LayoutInflater inflater = getLayoutInflater();
        // Removes the previous groups so each refresh rebuilds the menu instead of appending.
        mBinding.llMenu.removeAllViews();
        for (CRMMenuBean bean : list) {
            View group = inflater.inflate(R.layout.item_crm_menu_group, mBinding.llMenu, false);
            ((TextView) group.findViewById(R.id.tv_group_title)).setText(bean.title);
            GridLayout glChilds = group.findViewById(R.id.gl_childs);
            // A group whose childs is null shows only its title.
            if (bean.childs != null) {
                for (CRMMenuBean.Childs childs : bean.childs) {
                    View item = inflater.inflate(R.layout.item_crm_menu_child, glChilds, false);
                    ((TextView) item.findViewById(R.id.tv_menu_title)).setText(childs.title);
                    TextView tvCount = item.findViewById(R.id.tv_menu_count);
                    // Example: a count of 150 shows 99+, 7 shows 7, and 0 or less hides the badge.
                    tvCount.setText(childs.getCount() > 99 ? "99+" : String.valueOf(childs.getCount()));
                    tvCount.setVisibility(childs.getCount() > 0 ? View.VISIBLE : View.GONE);
                    // Each listener keeps its own child, so the click sends that menu entry to the
                    // presenter.
                    item.setOnClickListener(v -> mPresenter.dispatchFun(childs));
                    glChilds.addView(item);
                }
            }
            mBinding.llMenu.addView(group);
        }
    }

    /**
     * 五个数量都回来后交给 setNavigationTotal: 待办流程, 工单角标, 品质待办角标,
     * 品质督查 (ApiService 任务列表中本机构未完成的督查任务数),
     * 整改验收 (品质待办角标中待验收的 waitingCheck)
     */
    @Override
    public void getNavigationTotal() {
        // Slots: 0 = navigation total, 1 = incident total, 2 = patrol total (JSON), 3 = inspection
        // task count.
        String[] totals = new String[4];
        // One-element array because the lambda can only capture effectively final variables; it
        // counts the four requests still open.
        int[] pending = {totals.length};
        Runnable done = () -> {
            // Runs the body once: after three onFinish calls pending is 1, and the fourth call
            // brings it to 0 whatever order the answers arrive in.
            if (--pending[0] == 0) {
                String checkCount = null;
                try {
                    // waitingCheck comes from the patrol badge JSON in slot 2; it stays null when
                    // that request failed or its data is not a JSON object.
                    checkCount = totals[2] == null ? null : new JSONObject(totals[2]).optString("waitingCheck");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.setNavigationTotal(totals[0], totals[1], totals[2], totals[3], checkCount);
            }
        };
        getTotal(TwApiService.getNavigationTotal(), totals, 0, done);
        getTotal(TwApiService.geIncidentTotal(), totals, 1, done);
        getTotal(TwApiService.gePatrolTotal(), totals, 2, done);
        // The fourth count uses ApiService and a plain BaseObserver, so it does not go through
        // getTotal.
        addRequest(ApiService.getDownloadQualityInspTask(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray tasks = object.optJSONArray("data");
                    // Counts the tasks only when Result is true and data is an array; otherwise
                    // slot 3 stays null.
                    if (object.optBoolean("Result") && tasks != null) {
                        totals[3] = String.valueOf(tasks.length());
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
                // Runs on success and failure alike, so the pending count can still reach zero.
                done.run();
            }
        });
    }

    /**
     * Stores the raw response data in its slot only on code 200. Like the task request, it neither
     * reports failures nor ends the refresh, because it does not extend Request.
     */
    private void getTotal(Observable<String> request, String[] totals, int index, Runnable done) {
        addRequest(request, new ApiBaseObserver<String>() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code == 200) {
                    totals[index] = data;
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
                // Always counts this request as finished toward getNavigationTotal's total.
                done.run();
            }
        });
    }

    /**
     * 下拉刷新: 重新登录取新token
     */
    @Override
    public void getUploadModes(String loginCode, String password) {
        addRequest(TwApiService.loginCRM(loginCode, password, "1"), new Request() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // This login answer is accepted with code 200 or 0.
                if (code != 200 && code != 0) {
                    showMsg(msg);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    if (!object.optBoolean("success")) {
                        showMsg(object.optString("msg"));
                        return;
                    }
                    // getJSONObject throws when data is missing, which ends in the login error
                    // message.
                    JSONObject obj = object.getJSONObject("data");
                    UserModel userModel = new UserModel();
                    // Loads the stored user, swaps in the two new tokens and saves before telling
                    // the presenter, so it works with the renewed tokens.
                    UserInfo userInfo = userModel.loadUserInfo();
                    userInfo.setRoadFlowToken(obj.optString("roadflow-token"));
                    userInfo.setToken(obj.optString("Token"));
                    userModel.saveUserInfo(userInfo);
                    mPresenter.updateToken(userInfo);
                } catch (JSONException e) {
                    showMsg("登录数据异常");
                }
            }
        });
    }

    @Override
    public void setTvUserImg(String headImg) {
        // The same image serves as placeholder and error picture.
        Picasso.with(getContext()).load(headImg).placeholder(R.mipmap.sync_no_imgae)
                .error(R.mipmap.sync_no_imgae).into(mBinding.ivUserImg);
    }
    //endregion

    //region 跳转
    @Override
    public void getUniApiToken(String loginCode, String password, String title) {
        addRequest(TwApiService.getUserToken(loginCode, password), new Request() {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code == 200) {
                    // The response data is handed over as the new API token together with the page
                    // title.
                    mPresenter.toUpdateApiToken(data, title);
                } else {
                    showMsg(msg);
                }
            }
        });
    }

    @Override
    public void toOpenApplet(String appId, JSONObject arguments) {
        // The two-argument form opens with no path.
        toOpenApplet(null, appId, arguments);
    }

    @Override
    public void toOpenApplet(String path, String appId, JSONObject arguments) {
        try {
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.path = path;
            configuration.arguments = arguments;
            // Exceptions from opening the mini program are only printed; the user sees no message.
            DCUniMPSDK.getInstance().openUniMP(requireContext(), appId, configuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toWebView(String url) {
        //无标题时显示网页自己的标题
        toWebViewActivity("", url);
    }

    @Override
    public void toWebViewActivity(String title, String url) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the web page when it is already on top instead of stacking another
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(requireContext(), WebViewNewActivity.class);
        // WebViewNewActivity reads the title and address under these extra keys.
        intent.putExtra("mTitle", title);
        intent.putExtra("mUrl", url);
        startActivity(intent);
    }

    @Override
    public void toQualityInspectorActivity() {
        startActivity(new Intent(getActivity(), QualityInspectorActivity.class));
    }

    @Override
    public void toTableBoxMeterReadActivity() {
        startActivity(new Intent(getActivity(), TableBoxMeterReadActivity.class));
    }
    //endregion

    /**
     * 首页请求: 失败时提示, 结束时收起下拉刷新
     */
    private abstract class Request extends ApiBaseObserver<String> {

        /**
         * Base for the page's requests except the badge counts; any failure shows the server or
         * network message.
         */
        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onFinish() {
            // Ends pull-to-refresh after every request that uses this class, whether it succeeded
            // or failed.
            if (mBinding != null) {
                mBinding.refresh.finishRefresh();
            }
        }
    }

    /**
     * 机构列表: 点击进入下级, 点到小区即选定并关闭
     */
    private class ProjectAdapter extends RecyclerView.Adapter<DataBindViewHolder> {

        /**
         * Never null: it starts empty and setList replaces null with an empty list.
         */
        private List<NewCommunityBean> mList = new ArrayList<>();

        void setList(List<NewCommunityBean> list) {
            mList = list == null ? new ArrayList<>() : list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DataBindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemProjectItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_project_item, parent, false);
            DataBindViewHolder holder = new DataBindViewHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DataBindViewHolder holder, int position) {
            ItemProjectItemBinding binding = (ItemProjectItemBinding) holder.getBinding();
            NewCommunityBean bean = mList.get(position);
            binding.tvName.setText(bean.getName());
            // The next-level arrow is hidden for rows whose organtype is 6.
            binding.tvNext.setVisibility(bean.getOrgantype() == 6 ? View.GONE : View.VISIBLE);
            // Every row click goes to getVillage; the presenter decides whether to open the next
            // level or select the row.
            binding.getRoot().setOnClickListener(v -> mPresenter.getVillage(bean));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
