/*
 * A small confirm dialog built as a chain: new MyAlertDialog(ctx).builder().setGone()
 * .setTitle(..).setMsg(..).setNegativeButton(..).setPositiveButton(..).show(). setGone hides the
 * title, message and both buttons; each setter shows again what it sets. A button closes the
 * dialog and then runs its listener (which may be null).
 */
package com.uni.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.uni.android.R;
import com.uni.android.databinding.AlertDialogBinding;

public class MyAlertDialog {

    private final Context mContext;
    private Dialog mDialog;
    /**
     * mDialog and mBinding stay null until builder() runs, and every other method uses them, so
     * builder() must come first in the chain.
     */
    private AlertDialogBinding mBinding;

    public MyAlertDialog(Context context) {
        mContext = context;
    }

    public MyAlertDialog builder() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.alert_dialog, null, false);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // 宽度为屏幕的 85%
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
        // The width is fixed and the height wraps the content, so a long message makes the dialog
        // taller rather than wider.
        mDialog.setContentView(mBinding.getRoot(),
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 先隐藏标题、内容和按钮, 之后设置了哪个才显示哪个
     */
    public MyAlertDialog setGone() {
        mBinding.tvTitle.setVisibility(View.GONE);
        mBinding.tvMsg.setVisibility(View.GONE);
        mBinding.btnNeg.setVisibility(View.GONE);
        mBinding.btnPos.setVisibility(View.GONE);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        mBinding.tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        mBinding.tvMsg.setText(msg);
        mBinding.tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(mBinding.btnNeg, text, listener);
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(mBinding.btnPos, text, listener);
    }

    /**
     * Both buttons share this method; calling it again on the same button replaces the text and
     * the click handler.
     */
    private MyAlertDialog setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // With a null listener the button only closes the dialog, which is how a plain cancel
        // button is made.
        button.setOnClickListener(v -> {
            // 先关闭, 回调里可能结束当前页面
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        // Each builder() call makes a new Dialog, so show() displays only the dialog from the
        // latest builder().
        mDialog.show();
    }
}
