/*
 * Pairs the upload screen's view and presenter. The presenter builds the list of stored tasks to
 * upload and decides how the screen is left; the view's adapter does the uploading and answers
 * isUploaded with 0 (nothing listed), 1 (some item unfinished) or 2 (all done).
 */
package com.uni.android.ui.Upload.Contract;

import android.content.Intent;

import com.uni.android.bean.Upload.UploadNewBean;
import com.uni.android.ui.Base.BaseView;

import java.util.List;

public interface UploadNewContract {

    interface UploadNewView extends BaseView {

        void initActionBar();

        void initRecycleView();

        void setNnoContentVisible(int visible);

        void setList(List<UploadNewBean> list);

        int isUploaded();

        void showExitDialog();

        void exit();
    }

    interface UploadNewPresenter {

        void init(Intent intent);

        void exit();

        /**
         * Leaves without clearing, after the user confirmed leaving unfinished uploads.
         */
        void delete();
    }
}
