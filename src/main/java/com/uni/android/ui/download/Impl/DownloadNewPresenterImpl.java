/*
 * Prepares the download screen for one task type: it builds the view, clears that type's stored
 * data, fetches the task list after a delay and turns the tasks into download entries. init must
 * run first, because it records the type name that every later branch depends on. initDownload
 * saves the tasks and builds one entry of shared reference lists plus one entry per task with
 * paged standard and deduction ranges. Lists returned through the view reach the save methods,
 * which write them through the model.
 */
package com.uni.android.ui.download.Impl;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uni.android.bean.Download.DownloadBean;
import com.uni.android.bean.Download.DownloadInfoBean;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorAddBean;
import com.uni.android.bean.QualityInspector.QualityInspectorBean;
import com.uni.android.bean.QualityInspector.QuestionTypeBean;
import com.uni.android.bean.QualityInspector.RectifyObjectBean;
import com.uni.android.bean.QualityInspector.RegionalPlaceBean;
import com.uni.android.bean.QualityInspector.model.QualityInspectorModel;
import com.uni.android.service.ApiParameter;
import com.uni.android.ui.download.DownloadNewActivity;
import com.uni.android.ui.download.Contract.DownloadNewContract;
import com.uni.android.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadNewPresenterImpl implements DownloadNewContract.DownloadNewPresenter {

	private final DownloadNewContract.DownloadNewView mView;
	private final QualityInspectorModel mQualityInspModel;

	/**
	 * Set in the constructor but replaced by the intent extra in init; it selects the branch taken
	 * in initDownload and clearAll.
	 */
	private String mTypeName;

	public DownloadNewPresenterImpl(DownloadNewContract.DownloadNewView mView){
		this.mView = mView;
		this.mQualityInspModel = new QualityInspectorModel();
		mTypeName = "品质核查";
	}

	@Override
	public void init(Intent intent) {

		mView.initActionBar();
		mView.initRecyclerView();

		mTypeName = intent.getStringExtra(DownloadNewActivity.mTypeName);
		// Stored records for the type are deleted before the fetch is scheduled, so old data is
		// never mixed with the new download.
		clearAll();
		// The fetch runs 3000 ms later on the view; only the one matching type name triggers it,
		// so any other type leaves the list empty.
		mView.postDelayed(() -> {
			if ("品质督查".equals(mTypeName)) {
				mView.getQualityInspectorTask();
			}
		}, 3000);
	}

	@Override
	public void initDownload(String result) {

		switch (mTypeName){
			case "品质督查":
				List<QualityInspectorBean> mList = new Gson().fromJson(result, new TypeToken<List<QualityInspectorBean>>(){}.getType());
				mView.setNnoContentVisible(BaseUtils.isEmpty(mList) ? View.VISIBLE : View.GONE);
				// An empty or missing list shows the placeholder and returns before anything is
				// saved or shown in the adapter.
				if(BaseUtils.isEmpty(mList)) return;
				mQualityInspModel.saveQualityInspList(mList);

				List<DownloadBean> mDownloadList = new ArrayList<>();

				// The first entry groups the three shared reference lists, each label paired with
				// its request from ApiParameter.
				DownloadBean workInfo = new DownloadBean("品质督查任务基本信息");
				workInfo.tagInfoList.add(new DownloadInfoBean("品质督查问题类型", ApiParameter.getInstance().getQualityInspectorQuestionType()));
				workInfo.tagInfoList.add(new DownloadInfoBean("品质督查网格地点", ApiParameter.getInstance().getRegionalPlaceList()));
				workInfo.tagInfoList.add(new DownloadInfoBean("品质督查整改人", ApiParameter.getInstance().getRectifyObjects()));
				mDownloadList.add(workInfo);

				for (QualityInspectorBean bean : mList) {
					if(bean == null) continue;
					DownloadBean task = new DownloadBean(bean.getPlanName());
					// The task number line is passed null as its second argument, unlike the paged
					// entries below.
					task.tagInfoList.add(new DownloadInfoBean("任务编号：" + bean.getTaskNO(), null));

					// standards are only downloaded page by page when paging is enabled
					if(1 == bean.getStandardPager()){
						// Page count rounds up: 45 standards with page size 20 give 2 + 1 = 3
						// pages, labelled 1~20, 21~40 and 41~45; a count of 0 adds no entries.
						int totalPage = bean.getStandardNum() / bean.getStandardPageSize() + (bean.getStandardNum() % bean.getStandardPageSize() == 0 ? 0 : 1);
						for (int i = 1; i <= totalPage; i++) {
							// The page index i starts at 1 and is sent with the page size and task
							// id, so each entry requests exactly one page.
							task.tagInfoList.add(new DownloadInfoBean("督查标准：第" + ((i - 1) * bean.getStandardPageSize() + 1) + "~" + Math.min(bean.getStandardPageSize() * i, bean.getStandardNum()) + "条", ApiParameter.getInstance().geDownQualityInspStandard(bean.getTaskId(), i, bean.getStandardPageSize())));
						}
					}

					// Deduction pages are built whatever the paging flag; 40 items at page size 20
					// give 2 + 0 = 2 pages, labelled 1~20 and 21~40.
					int totalPage = bean.getDeductionNum() / bean.getDeductionPageSize() + (bean.getDeductionNum() % bean.getDeductionPageSize() == 0 ? 0 : 1);
					for (int i = 1; i <= totalPage; i++) {
						task.tagInfoList.add(new DownloadInfoBean("督查加扣分项：第" + ((i - 1) * bean.getDeductionPageSize() + 1) + "~" + Math.min(bean.getDeductionPageSize() * i, bean.getDeductionNum()) + "条", ApiParameter.getInstance().geDownQualityInspDeduction(bean.getTaskId(), i, bean.getDeductionPageSize())));
					}

					mDownloadList.add(task);
				}

				mView.setDownloadWork(mDownloadList, mTypeName);
				break;
		}
	}

	@Override
	public void saveQualityInspStandard(List<QualityInspStandard> dataList) {
		mQualityInspModel.saveTaskStandard(dataList);
	}

	@Override
	public void saveQualityInspQuestionType(List<QuestionTypeBean> dataList) {
		mQualityInspModel.saveQualityInspQuestionTypeList(dataList);
	}

	@Override
	public void saveRegionalPlaceList(List<RegionalPlaceBean> dataList) {
		mQualityInspModel.saveRegionalPlaceList(dataList);
	}

	@Override
	public void saveRectifyObjectList(List<RectifyObjectBean> dataList) {
		mQualityInspModel.saveRectifyObjectList(dataList);
	}

	@Override
	public void saveQualityInspDeduction(List<QualityInspectorAddBean> dataList) {
		mQualityInspModel.saveQualityInspDeduction(dataList);
	}

	@Override
	public void exit() {
		// Leaves at once when every download has finished, otherwise asks the user to confirm
		// first.
		if(mView.isDownloaded()){
			mView.exit();
		} else {
			mView.showExitDialog();
		}
	}

	/**
	 * Shows progress, then deletes all stored data for the matching type; for that type the
	 * progress stays on until the view's fetch finishes, and for any other type it is hidden again
	 * straight away.
	 */
	private void clearAll(){
		mView.setProgressVisible(true);
		switch (mTypeName){
			case "品质督查":
				mQualityInspModel.deleteAll();
				break;
			default:
				mView.setProgressVisible(false);
				break;
		}
	}
}
