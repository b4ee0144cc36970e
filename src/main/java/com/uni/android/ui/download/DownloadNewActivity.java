/*
 * Screen that lists download jobs for a task type and lets the user fetch and store them. onCreate
 * binds the layout and hands control to the presenter, which calls back into this view to build
 * the toolbar and list, fetch the task list from the server and fill the adapter. Lists that come
 * back through the save methods are passed straight to the presenter for storage. Leaving, by the
 * toolbar home button or the back key, always goes through the presenter, which either finishes at
 * once or asks for confirmation while downloads are unfinished.
 */
package com.uni.android.ui.download;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.uni.android.R;
import com.uni.android.adapter.Download.DownloadTestAdapter;
import com.uni.android.base.BaseObserver;
import com.uni.android.base.BaseResponseBean;
import com.uni.android.bean.Download.DownloadBean;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorAddBean;
import com.uni.android.bean.QualityInspector.QuestionTypeBean;
import com.uni.android.bean.QualityInspector.RectifyObjectBean;
import com.uni.android.bean.QualityInspector.RegionalPlaceBean;
import com.uni.android.databinding.LayoutDownloadBinding;
import com.uni.android.service.ApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.download.Contract.DownloadNewContract;
import com.uni.android.ui.download.Impl.DownloadNewPresenterImpl;
import com.uni.android.utils.MyAlertDialog;

import java.util.List;

public class DownloadNewActivity extends BaseActivity implements DownloadNewContract.DownloadNewView,
		DownloadTestAdapter.DownloadCallBack {

	/**
	 * Intent extra key under which callers pass the task type name; the presenter reads it in init
	 * to choose what to clear and fetch.
	 */
	public static final String mTypeName = "mTypeName";

	private LayoutDownloadBinding mBinding;

	private DownloadNewContract.DownloadNewPresenter mPresenter;

	private DownloadTestAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(true);

		mBinding = DataBindingUtil.setContentView(this, R.layout.layout_download);
		// The presenter is created after the binding because init calls straight back into
		// initActionBar and initRecyclerView, which use mBinding.
		mPresenter = new DownloadNewPresenterImpl(this);
		mPresenter.init(getIntent());

	}

	@Override
	public void initActionBar() {
		setSupportActionBar(mBinding.myInclude.toolbar);
		//noinspection ConstantConditions
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
		mBinding.myInclude.toolbarTitle.setText("任务下载");
	}

	@Override
	public void initRecyclerView() {
		mBinding.includeNoContent.tvTips.setText("暂无任务生成");
		mAdapter = new DownloadTestAdapter(this, this);
		mBinding.rvMain.setLayoutManager(new LinearLayoutManager(this));
		mBinding.rvMain.setHasFixedSize(true);
		mBinding.rvMain.setItemAnimator(new DefaultItemAnimator());
		mBinding.rvMain.setAdapter(mAdapter);
	}

	@Override
	public void getQualityInspectorTask() {
		// The reply is parsed as a generic BaseResponseBean; on success its data, as a string,
		// goes to the presenter for parsing, otherwise the same data is shown as the message.
		addRequest(ApiService.getDownloadQualityInspTask(), new BaseObserver<String>() {
			@Override
			protected void onSuccess(String data) {
				BaseResponseBean baseResponse = new Gson().fromJson(data, BaseResponseBean.class);
				if(baseResponse.isResult()){
					mPresenter.initDownload(baseResponse.getData().toString());
				} else {
					showMsg(baseResponse.getData().toString());
				}
			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
				showMsg(msg);
			}

			@Override
			protected void onStart() {
				// The progress shown here, and already turned on by the presenter's clearAll, is
				// hidden in onFinish whether the request succeeds or fails.
				setProgressVisible(true);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});
	}

	@Override
	public void setNnoContentVisible(int visible) {
		// Receives a View visibility constant; the presenter passes VISIBLE when the task list is
		// empty and GONE otherwise.
		mBinding.includeNoContent.rlNoContent.setVisibility(visible);
	}

	@Override
	public void setDownloadWork(List<DownloadBean> mDownloadList, String typeName) {
		mAdapter.setData(mDownloadList);
		mAdapter.setTypeName(typeName);
	}

	@Override
	public boolean isDownloaded() {
		// The presenter uses this answer to choose between finishing at once and showing the exit
		// dialog.
		return mAdapter.isDownloaded();
	}

	@Override
	public void showExitDialog() {
		new MyAlertDialog(this).builder()
				.setGone()
				.setTitle("退出")
				.setMsg("还有任务没有下载完成,确定要退出下载吗?")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", view -> {
					// Unfinished downloads in the adapter are cancelled before the screen closes.
					mAdapter.cancel();
					finish();
				})
				.show();
	}

	@Override
	public void exit() {
		finish();
	}

	/**
	 * These save overrides are not part of the view contract; each forwards a downloaded list to
	 * the presenter, which writes it through its model.
	 */
	@Override
	public void saveQualityInspStandard(List<QualityInspStandard> dataList) {
		mPresenter.saveQualityInspStandard(dataList);
	}

	@Override
	public void saveQualityInspQuestionType(List<QuestionTypeBean> dataList) {
		mPresenter.saveQualityInspQuestionType(dataList);
	}

	@Override
	public void saveRegionalPlaceList(List<RegionalPlaceBean> dataList) {
		mPresenter.saveRegionalPlaceList(dataList);
	}

	@Override
	public void saveRectifyObjectList(List<RectifyObjectBean> dataList) {
		mPresenter.saveRectifyObjectList(dataList);
	}

	@Override
	public void saveQualityInspDeduction(List<QualityInspectorAddBean> dataList) {
		mPresenter.saveQualityInspDeduction(dataList);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Returning true consumes the home press so the presenter alone decides whether
				// the screen closes.
				mPresenter.exit();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed on ACTION_DOWN so the default back handling never finishes the
		// screen without the presenter's check.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			mPresenter.exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
