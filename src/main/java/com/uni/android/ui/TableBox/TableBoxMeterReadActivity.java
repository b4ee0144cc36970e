/*
 * Lists meter boxes matching a search by number, name and box type, and opens the meter list of a
 * tapped box. The activity is the view for TableBoxMeterReadPresenterImpl. Type selection,
 * scanning, searching and item taps go to the presenter, which calls back into view methods here
 * to fill the list, set the type text or run the search request. Search results are parsed here
 * and handed back to the presenter through setMeterList rather than straight to the adapter. The
 * list reloads through initData on every resume and every pull-down.
 */
package com.uni.android.ui.TableBox;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uni.android.R;
import com.uni.android.adapter.TabBox.TableBoxMeterAdapter;
import com.uni.android.base.ApiBaseObserver;
import com.uni.android.bean.Base.SelectBean;
import com.uni.android.bean.TableBox.MeterBean;
import com.uni.android.databinding.ActivityTableBoxMeterReadBinding;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.TableBox.Contract.TableBoxContract;
import com.uni.android.ui.TableBox.Impl.TableBoxMeterReadPresenterImpl;
import com.uni.android.view.BaseView.BaseSelectDialog;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** * 表箱的抄表页面 */
public class TableBoxMeterReadActivity extends BaseActivity implements TableBoxContract.TableBoxView, TableBoxMeterAdapter.CallBak {

    private ActivityTableBoxMeterReadBinding mBinding;
    private TableBoxMeterAdapter mMeterAdapter;//抄表adapter
    private TableBoxContract.TableBoxPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // mBinding must be set before any of the init view methods run, since each of them
        // dereferences it.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_table_box_meter_read);
        mPresenter = new TableBoxMeterReadPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(mBinding.includeTitle.toolbar);
        // An empty built-in title leaves only the custom toolbarTitle text visible.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        mBinding.includeTitle.toolbarTitle.setText("表箱抄表");
    }

    @Override
    public void initRecyclerView() {
        mMeterAdapter = new TableBoxMeterAdapter(this,this);
        mBinding.rvMeter.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the list skip re-measuring itself when adapter contents change, and
        // nested scrolling is off so it does not scroll separately from its parent.
        mBinding.rvMeter.setHasFixedSize(true);
        mBinding.rvMeter.setNestedScrollingEnabled(false);
        mBinding.rvMeter.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvMeter.setAdapter(mMeterAdapter);
    }

    @Override
    public void initListener() {
        mBinding.tvTableType.setOnClickListener(v -> mPresenter.toSelectTabType());
        // Request code 2 is the value onActivityResult checks before reading the scan result.
        mBinding.btnScan.setOnClickListener(v -> mPresenter.openScan(2));
        // Both fields are trimmed and may be passed as empty strings.
        mBinding.btnSearch.setOnClickListener(v -> mPresenter.search(mBinding.tvTableNum.getText().toString().trim()
                ,mBinding.tvTableName.getText().toString().trim()));
    }

    @Override
    public void initMaterialRefresh() {
        mBinding.refresh.setSunStyle(true);
        // Only pull-down refresh is enabled, and it reloads through the presenter's initData.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initData();
            }
        });
    }

    @Override
    public void showSelectTabType(List<SelectBean> list) {
        // Opens a single-choice dialog that labels each SelectBean by its Name field and forwards
        // the selection to the presenter.
        BaseSelectDialog.Builder(this).setEntity(list).setField("Name")
                .setMultiple(false).setOnSelectListener(selected -> mPresenter.onSelectType(selected)).build().show();
    }

    @Override
    public void setTvTabTypeText(String text) {
        mBinding.tvTableType.setText(text);
    }

    @Override
    public void finishRefresh() {
        mBinding.refresh.finishRefresh();
    }

    @Override
    public void openScan(int requestCode) {
        Intent intent = new Intent(this,CaptureActivity.class);
        // The value passed in must match the request code checked in onActivityResult.
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void setRlNoContentVisible(int visible) {
        mBinding.rlNoContent.rlNoContent.setVisibility(visible);
    }

    @Override
    public void setMeterList(List<MeterBean> list) {
        //刷新表箱列表数据
        mMeterAdapter.setList(list);
    }

    @Override
    public void search(String typeID, String num, String name) {
        addRequest(TwApiService.searchTable(typeID,num,name),new ApiBaseObserver<String>(){
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // Only code 200 counts as success. The payload is a JSON object whose rows field
                // holds the array, for example {"rows":[{...},{...}]} gives a list of two
                // MeterBean entries.
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(data);
                        Gson gson = new Gson();
                        List<MeterBean> list = gson.fromJson(object.optString("rows"),new TypeToken<List<MeterBean>>(){}.getType());
                        mPresenter.setMeterList(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
                // Hides the progress indicator and also stops any pull-to-refresh animation,
                // whichever way the search began.
                setProgressVisible(false);
                mBinding.refresh.finishRefresh();
            }
        });
    }

    @Override
    public void toTableMeterListActivity(String meterID) {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setClass(this, TableMeterListActivity.class);
        // The id goes under the key that TableMeterListActivity passes to its presenter with
        // getIntent.
        i.putExtra(TableMeterListActivity.mMeterID, meterID);
        startActivity(i);
    }

    @Override
    public void onClick(MeterBean meterBean) {
        // Only the tapped box's id is forwarded; the presenter decides what to open.
        mPresenter.onItemClick(meterBean.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first display after onCreate and every return
        // from the meter list or the scanner.
        mPresenter.initData();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Every menu selection is reported as handled; only the home arrow closes the screen.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // The scanner returns its text in the result extra, which the presenter handles.
            String result = bundle.getString("result");
            mPresenter.onScan(result);
        }
    }
}
