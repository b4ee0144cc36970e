/*
 * Pairs the download screen's view and presenter. The presenter drives the view through setup,
 * task fetching, list display and exit steps, while the view reports taps and downloaded lists
 * back to the presenter for storage; init must be called before any other presenter method.
 */
package com.uni.android.ui.download.Contract;

import android.content.Intent;

import com.uni.android.bean.Download.DownloadBean;
import com.uni.android.bean.QualityInspector.QualityInspStandard;
import com.uni.android.bean.QualityInspector.QualityInspectorAddBean;
import com.uni.android.bean.QualityInspector.QuestionTypeBean;
import com.uni.android.bean.QualityInspector.RectifyObjectBean;
import com.uni.android.bean.QualityInspector.RegionalPlaceBean;
import com.uni.android.ui.Base.BaseView;

import java.util.List;

public interface DownloadNewContract {

	interface DownloadNewView extends BaseView {

		void initActionBar();
		void initRecyclerView();
		void getQualityInspectorTask();
		void setNnoContentVisible(int visible);
		void setDownloadWork(List<DownloadBean> mDownloadList, String typeName);
		/**
		 * Queried by the presenter's exit to choose between exit and showExitDialog.
		 */
		boolean isDownloaded();
		void showExitDialog();
		void exit();
		void setProgressVisible(boolean visible);
	}

	interface DownloadNewPresenter {

		void init(Intent intent);
		/**
		 * Takes the response data as a JSON string; the presenter parses it according to the type
		 * name read in init.
		 */
		void initDownload(String data);
		void saveQualityInspStandard(List<QualityInspStandard> dataList);
		void saveQualityInspQuestionType(List<QuestionTypeBean> dataList);
		void saveRegionalPlaceList(List<RegionalPlaceBean> dataList);
		void saveRectifyObjectList(List<RectifyObjectBean> dataList);
		void saveQualityInspDeduction(List<QualityInspectorAddBean> dataList);
		void exit();
	}
}
