/*
 * Shows the notices in a paged list of PAGE_SIZE items. The first load and pull-to-refresh fetch
 * page 1 and replace the list; reaching the bottom fetches the next page and appends it. The
 * scroll listener and the request callbacks share mPage, mHasMore and mLoading, so scrolling does
 * not start a second load while one is running. Tapping a notice opens its URL in
 * WebViewNewActivity.
 */
package com.uni.android.ui.Inform;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uni.android.R;
import com.uni.android.adapter.Inform.InformAdapter;
import com.uni.android.base.ViewApiObserver;
import com.uni.android.bean.Inform.InformBean;
import com.uni.android.databinding.ActivityInformBinding;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Web.WebViewNewActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** * 通知通告列表 (分页加载, 点击打开通知详情页) */
public class InformActivity extends BaseActivity implements InformAdapter.CallBack {

    private static final int PAGE_SIZE = 20;

    private ActivityInformBinding mBinding;
    private InformAdapter mAdapter;
    private int mPage;//已加载的页码
    /**
     * True while the loaded count is below the server's total. It starts false, so scrolling does
     * nothing until the first page arrives.
     */
    private boolean mHasMore;
    /**
     * Set when a request starts and cleared in onFinish, which also ends the refresh animation.
     */
    private boolean mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_inform);

        setSupportActionBar(mBinding.includeTitle.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        mBinding.includeTitle.toolbarTitle.setText("通知通告");

        mAdapter = new InformAdapter(this, this);
        mBinding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMain.setAdapter(mAdapter);
        //滑到底部加载下一页
        mBinding.rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // once the last row is in view.
                if (mHasMore && !mLoading && !recyclerView.canScrollVertically(1)) {
                    loadPage(mPage + 1);
                }
            }
        });

        mBinding.refresh.setSunStyle(true);
        // The layout's own load-more is turned off; paging comes from the scroll listener instead.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(layout -> loadPage(1));
        loadPage(1);
    }

    private void loadPage(int page) {
        mLoading = true;
        addRequest(TwApiService.getInformList(page, PAGE_SIZE), new ViewApiObserver<String>(this) {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code != 200) {
                    showMsg(msg);
                    return;
                }
                try {
                    List<InformBean> list = toInformList(data);
                    // Page 1 replaces the list, so a refresh drops the old rows; later pages are
                    // appended.
                    if (page == 1) {
                        mAdapter.setList(list);
                    } else {
                        mAdapter.addList(list);
                    }
                    mPage = page;
                    // Example: with a total of 45 and 20 per page, page 2 leaves 40 items, and 40
                    // < 45, so more remain. Page 3 brings the count to 45, and scroll loading
                    // stops.
                    mHasMore = mAdapter.getItemCount() < new JSONObject(data).optInt("total");
                } catch (JSONException e) {
                    showMsg("通知数据异常");
                }
                // The empty view is updated after both success and bad data, but not after a
                // non-200 code.
                mBinding.rlNoContent.rlNoContent.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                mLoading = false;
                mBinding.refresh.finishRefresh();
            }
        });
    }

    /**
     * 通知分页数据 {"total","rows"} 中的通知
     */
    public static List<InformBean> toInformList(String data) throws JSONException {
        // A missing rows key is read as an empty array, which gives an empty list.
        String rows = new JSONObject(data).optString("rows", "[]");
        return new Gson().fromJson(rows, new TypeToken<List<InformBean>>() {
        }.getType());
    }

    @Override
    public void onItemClick(String docUrl) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, WebViewNewActivity.class);
        intent.putExtra("mTitle", "详情");
        intent.putExtra("mUrl", docUrl);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
