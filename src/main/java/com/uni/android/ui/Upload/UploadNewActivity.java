/*
 * Screen that lists the stored tasks of a type (extra mTypeName) and uploads them through
 * UploadNewAdapter. It reuses layout_download. Leaving, by the toolbar home button or the back
 * key, goes through the presenter, which leaves at once, asks first, or clears the uploaded data.
 */
package com.uni.android.ui.Upload;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uni.android.R;
import com.uni.android.adapter.Upload.UploadNewAdapter;
import com.uni.android.bean.Upload.UploadNewBean;
import com.uni.android.databinding.LayoutDownloadBinding;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Upload.Contract.UploadNewContract;
import com.uni.android.ui.Upload.Impl.UploadNewPresenterImpl;
import com.uni.android.utils.MyAlertDialog;

import java.util.List;

/**
 * The view side of UploadNewContract: mBinding must exist before any view method runs, and
 * mAdapter before setList or isUploaded, since both call into them directly.
 */
public class UploadNewActivity extends BaseActivity implements UploadNewContract.UploadNewView {

    private LayoutDownloadBinding mBinding;

    private UploadNewContract.UploadNewPresenter mPresenter;

    /**
     * Stays null until initRecycleView creates it, so setList and isUploaded fail if they are
     * called before it.
     */
    private UploadNewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);

        // The binding is set before the presenter is created and initialised, because the view
        // methods the presenter may call all go through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_download);
        mPresenter = new UploadNewPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(mBinding.myInclude.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        mBinding.myInclude.toolbarTitle.setText("任务上传");
    }

    @Override
    public void initRecycleView() {
        // Only the tip text is set here; whether the empty-state block shows is left to
        // setNnoContentVisible.
        mBinding.includeNoContent.tvTips.setText("暂无上传任务");
        mAdapter = new UploadNewAdapter(this, this);
        mBinding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMain.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvMain.setAdapter(mAdapter);
    }

    @Override
    public void setNnoContentVisible(int visible) {
        // The value goes straight to setVisibility, so it must be a View constant such as
        // View.VISIBLE or View.GONE.
        mBinding.includeNoContent.rlNoContent.setVisibility(visible);
    }

    @Override
    public void setList(List<UploadNewBean> list) {
        mAdapter.setList(list);
    }

    @Override
    public int isUploaded() {
        return mAdapter.isUploaded();
    }

    @Override
    public void showExitDialog() {
        // The cancel button has no listener, so it only closes the dialog; the confirm button
        // closes it first and then calls mPresenter.delete().
        new MyAlertDialog(this).builder()
                .setGone()
                .setTitle("退出")
                .setMsg("还有任务没有上传完成,确定要退出上传吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", view -> mPresenter.delete())
                .show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true stops the default up handling, so the screen is left only if the
            // presenter calls exit().
            mPresenter.exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键同样交给presenter判断是否可以直接退出
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key prevents the default finish, so pressing back and tapping the
            // toolbar home button take the same path through the presenter.
            mPresenter.exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
