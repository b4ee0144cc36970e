/*
 * A RecyclerView row holder that carries the data binding of its row, so an adapter inflates the
 * binding once in onCreateViewHolder and casts getBinding() back to its own type when binding.
 */
package com.uni.android.adapter.Base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding mBinding;

    public DataBindViewHolder(View itemView) {
        super(itemView);
    }

    public void setBinding(ViewDataBinding binding) {
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}
