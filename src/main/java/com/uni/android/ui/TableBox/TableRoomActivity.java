/*
 * Reading form for one meter, the view of TableRoomPresenterImpl. TableMeterListActivity starts
 * it with the meter (mMeterRoomBean) and whether it is a public meter (mIsPublick). The form shows
 * today's date, takes the end reading (typed, or read from a photo by the meter camera), the new
 * meter's start and end and the loss, and for a room meter its fee payer. The requests run here
 * and their answers go back to the presenter; a submitted reading closes the form.
 */
package com.uni.android.ui.TableBox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.baidu.ai.edge.ui.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uni.android.R;
import com.uni.android.base.ViewApiObserver;
import com.uni.android.bean.TableBox.FeesObjectBean;
import com.uni.android.databinding.ActivityTableRoomBinding;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.TableBox.Contract.TableRoomContract;
import com.uni.android.ui.TableBox.Impl.TableRoomPresenterImpl;
import com.uni.android.view.BaseView.BaseSelectDialog;

import java.util.List;

/** * 表箱抄表--房间抄表页面 */
public class TableRoomActivity extends BaseActivity implements TableRoomContract.TableRoomView {

    /**
     * Request code for the meter camera; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CAMERA = 5;

    private ActivityTableRoomBinding mBinding;
    private TableRoomContract.TableRoomPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_table_room);
        mPresenter = new TableRoomPresenterImpl(this);
        // The presenter gets the starting intent, which carries the meter and the public-meter
        // flag.
        mPresenter.init(getIntent());
    }

    @Override
    public void initActionBar(boolean mIsPublick) {
        setSupportActionBar(mBinding.includeTitle.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        // The title follows the flag: public area meter or indoor meter.
        mBinding.includeTitle.toolbarTitle.setText(mIsPublick ? "公区表抄表" : "室内表抄表");
    }

    @Override
    public void initListener() {
        mBinding.llFeesObject.setOnClickListener(v -> mPresenter.getFeesObject());
        mBinding.btnCamera.setOnClickListener(v -> startUICamera());
        // The date text goes as shown, while the four typed fields are trimmed before they reach
        // the presenter.
        mBinding.btnSubmit.setOnClickListener(v -> mPresenter.toSubmit(mBinding.tvData.getText().toString(),
                mBinding.edThisEnd.getText().toString().trim(), mBinding.edNewStart.getText().toString().trim(),
                mBinding.edNewEnd.getText().toString().trim(), mBinding.edLoss.getText().toString().trim()));
    }

    @Override
    public void initConfig() {
        // 读数和损耗最多两位小数, 与presenter的"#0.00"格式一致
        InputFilter twoDecimals = (source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would read after the edit. Typing 4 into 12.3 gives 12.34,
            // which is accepted; typing into 12.34 gives 12.345, and a leading dot gives .5, and
            // both are refused. An empty field is allowed.
            String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Returning null keeps the edit, and returning an empty string drops the typed
            // characters.
            return text.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
        };
        // Only the end reading and the loss are filtered; the new meter's start and end fields
        // take any input.
        mBinding.edThisEnd.setFilters(new InputFilter[]{twoDecimals});
        mBinding.edLoss.setFilters(new InputFilter[]{twoDecimals});
    }

    @Override
    public void setLlDeesObjectVisible(int visible) {
        // Takes a View visibility constant; the fee payer row applies to room meters.
        mBinding.llFeesObject.setVisibility(visible);
    }

    @Override
    public void setTvDataText(String date) {
        mBinding.tvData.setText(date);
    }

    @Override
    public void setEdThisEndHint(String hint) {
        mBinding.edThisEnd.setHint(hint);
    }

    @Override
    public void setEdLossText(String text) {
        mBinding.edLoss.setText(text);
    }

    @Override
    public void getFeesObject(String resourceID) {
        addRequest(TwApiService.getFeesObject(resourceID), new ViewApiObserver<String>(this) {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // data is the JSON array of the room's owners and tenants
                if (code == 200) {
                    List<FeesObjectBean> list = new Gson().fromJson(data, new TypeToken<List<FeesObjectBean>>(){}.getType());
                    mPresenter.setFeesObjectList(list);
                } else {
                    // Any code other than 200 shows the server message, and the list is left
                    // unchanged.
                    showMsg(msg);
                }
            }
        });
    }

    @Override
    public void showFeesObject(List<FeesObjectBean> mList) {
        // With no payers, a message is shown instead of an empty dialog.
        if (mList == null || mList.isEmpty()) {
            showMsg("暂无费用承担对象");
            return;
        }
        // Single choice, each entry labelled by its name field; the chosen entry goes back to the
        // presenter.
        BaseSelectDialog.Builder(this).setEntity(mList).setField("name")
                .setMultiple(false).setOnSelectListener(selected -> mPresenter.onSelectFeesObject(selected)).build().show();
    }

    @Override
    public void setTvFeesObjectText(String text) {
        mBinding.tvFeesObject.setText(text);
    }

    @Override
    public void getIndoorMeterSubmit(String communityID, String feesObjectID, String meterID, String resourceID, String lastEnd, String thisEnd, String lastListDate, String listDate, String start, String end, String loss, String imageUrl, int actionType) {
        // Both submit kinds share SubmitObserver, so they end the same way.
        addRequest(TwApiService.getIndoorMeterSubmit(communityID, feesObjectID, meterID, resourceID, lastEnd, thisEnd,
                lastListDate, listDate, start, end, loss, imageUrl, actionType), new SubmitObserver());
    }

    @Override
    public void getPublicMeterSubmit(String communityID, String publicMeterId, String lastEnd, String thisEnd, String lastListDate, String listDate, String start, String end, String loss, String imageUrl, int actionType) {
        addRequest(TwApiService.getPublicMeterSubmit(communityID, publicMeterId, lastEnd, thisEnd, lastListDate, listDate,
                start, end, loss, imageUrl, actionType), new SubmitObserver());
    }

    @Override
    public void startUICamera() {
        startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
    }

    @Override
    public void setScanResult(String value, Bitmap bitmap) {
        // A camera value replaces whatever was typed; the photo row is shown only when a bitmap
        // exists.
        mBinding.edThisEnd.setText(value);
        mBinding.ivScan.setImageBitmap(bitmap);
        mBinding.ivScan.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void uploadImage(String imagePath) {
        addRequest(TwApiService.uploadTableFile(imagePath), new ViewApiObserver<String>(this) {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // data is the JSON array of the stored paths; the photo's is submitted with the reading
                String[] paths = code == 200 ? new Gson().fromJson(data, String[].class) : null;
                if (paths != null && paths.length > 0) {
                    mPresenter.submitContent(paths[0]);
                } else {
                    showMsg(msg);
                }
            }
        });
    }

    @Override
    public void exit() {
        // the meter list reloads on resume
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or missing data leaves the form unchanged. Otherwise the modified
        // flag, the read value and the photo path go to the presenter.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            mPresenter.setScanResult(data.getBooleanExtra(CameraActivity.EXTRA_IS_MODIFY, false),
                    data.getStringExtra(CameraActivity.EXTRA_VALUE), data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing through the toolbar sets no result, so only a submitted reading returns
        // RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Answer of both submits: a reading taken closes the form.
     */
    private class SubmitObserver extends ViewApiObserver<String> {
        SubmitObserver() {
            super(TableRoomActivity.this);
        }

        @Override
        protected void onSuccess(int code, String data, String msg) {
            super.onSuccess(code, data, msg);
            // On 200 the success message is shown and the form closes; otherwise the server
            // message appears and the form stays open for another try.
            if (code == 200) {
                showMsg("提交成功");
                exit();
            } else {
                showMsg(msg);
            }
        }
    }
}
