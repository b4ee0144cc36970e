/*
 * Shows the entries of one meter box, identified by the id in the launch intent, and opens a
 * reading screen for a tapped entry. The activity is the view for TableMeterListPresenterImpl.
 * init receives the intent, and initData reloads on resume and on pull-down. The presenter calls
 * getMeterBoxInfo here to fetch data, which is parsed and handed back through setMeterBoxIList
 * before reaching the adapter through setList. Pull-to-refresh is switched on and off as the list
 * scrolls, so it only fires at the top.
 */
package com.uni.android.ui.TableBox;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uni.android.R;
import com.uni.android.adapter.TabBox.TableBoxMeterReadAdapter;
import com.uni.android.base.ApiBaseObserver;
import com.uni.android.bean.TableBox.MeterReaderRoomBean;
import com.uni.android.databinding.ActivityTableMeterListBinding;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.TableBox.Contract.TableMeterListContract;
import com.uni.android.ui.TableBox.Impl.TableMeterListPresenterImpl;

import java.util.List;

/** * 表箱默认进入的页面 */
public class TableMeterListActivity extends BaseActivity implements TableMeterListContract.TableMeterListView, TableBoxMeterReadAdapter.CallBak {

    private ActivityTableMeterListBinding mBinding;
    /**
     * Intent extra key for the meter box id; TableBoxMeterReadActivity writes it and this screen
     * reads it back.
     */
    public static final String mMeterID = "mMeterID";
    private TableBoxMeterReadAdapter mAdapter;//表计抄表选择adapter
    private TableMeterListContract.TableMeterListPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_table_meter_list);
        mPresenter = new TableMeterListPresenterImpl(this);
        // The presenter gets the launching intent so it can read the mMeterID extra.
        mPresenter.init(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(mBinding.includeTitle.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        mBinding.includeTitle.toolbarTitle.setText("表箱抄表");

    }

    /**
     * Nothing is wired here; item taps arrive through the adapter's onClick callback.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initRecyclerView() {
        mAdapter = new TableBoxMeterReadAdapter(this,this);
        mBinding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMain.setHasFixedSize(true);
        mBinding.rvMain.setNestedScrollingEnabled(false);
        mBinding.rvMain.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvMain.setAdapter(mAdapter);
        mBinding.rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // pull-to-refresh only while the list is scrolled to the top
                int topRowVerticalPosition =
                        recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                // The first laid-out row's top is 0 when flush with the top and negative once
                // scrolled. For example, -40 disables refresh while 0 enables it, and an empty
                // list counts as 0 and keeps refresh on.
                boolean enable = topRowVerticalPosition >= 0;
                mBinding.refresh.setRefreshEnable(enable);
            }
        });
    }

    @Override
    public void initMaterialRefresh() {
        mBinding.refresh.setSunStyle(true);
        // Load more is off, so the layout offers pull-down refresh only.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh( MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initData();
            }
        });
    }

    @Override
    public void finishRefresh() {
        mBinding.refresh.finishRefresh();
    }

    @Override
    public void getMeterBoxInfo(String meterID) {
        // Fetches the entries of the given box; the progress indicator shows while the request
        // runs.
        addRequest(TwApiService.getMeterbox(meterID),new ApiBaseObserver<String>(){
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // Unlike the box search, the data string here is parsed directly as a JSON array,
                // for example [{...},{...}] gives two MeterReaderRoomBean entries. The result goes
                // back through the presenter rather than to the adapter.
                if (code == 200) {
                    Gson gson = new Gson();
                    List<MeterReaderRoomBean> list = gson.fromJson(data,new TypeToken<List<MeterReaderRoomBean>>(){}.getType());
                    mPresenter.setMeterBoxIList(list);
                } else {
                    showMsg(msg);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Also stops the pull-down animation that initMaterialRefresh's listener may have
                // started.
                mBinding.refresh.finishRefresh();
            }
        });
    }

    @Override
    public void setRlNoContentVisible(int visible) {
        mBinding.rlNoContent.rlNoContent.setVisibility(visible);
    }

    @Override
    public void setList(List<MeterReaderRoomBean> list) {
        mAdapter.setList(list);
    }

    @Override
    public void toTableRoomActivity(MeterReaderRoomBean meterReaderRoomBean, boolean isPublic) {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setClass(this, TableRoomActivity.class);
        // The bean is passed as an extra, so its type must be Serializable or Parcelable; mIsTable
        // is always true from this screen.
        i.putExtra("mMeterRoomBean", meterReaderRoomBean);
        i.putExtra("mIsPublick", isPublic);
        i.putExtra("mIsTable", true);
        // On return, onResume reloads the list, so changes made on the reading screen show up.
        startActivityForResult(i,4);
    }

    @Override
    public void onClick(MeterReaderRoomBean meterReaderRoomBean) {
        // The isPublic flag is not known here; it arrives with the presenter's call to
        // toTableRoomActivity.
        mPresenter.toTableRoomActivity(meterReaderRoomBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.initData();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // All menu selections count as handled; only the home arrow closes the screen.
        return true;
    }
}
