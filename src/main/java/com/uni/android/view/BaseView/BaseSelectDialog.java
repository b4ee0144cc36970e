/*
 * A bottom dialog that lists entities and lets the user pick one or several. Each row shows the
 * value of the entity's field named by setField (found by reflection, ignoring case, so "Name"
 * finds a field "name"). Single choice hands the tapped entity over at once; multiple choice ticks
 * rows and hands the ticked entities over, in list order, on 确定.
 * Use: BaseSelectDialog.Builder(ctx).setEntity(list).setField("Name").setMultiple(false)
 * .setOnSelectListener(selected -> ...).build().show();
 */
package com.uni.android.view.BaseView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.android.R;
import com.uni.android.adapter.Base.DataBindViewHolder;
import com.uni.android.databinding.DialogBaseSelectBinding;
import com.uni.android.databinding.ItemBaseSelectBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * T is the entity type; the static Builder(ctx) factory returns Builder<Object>, and setEntity
 * retypes the chain to the list's element type.
 */
public class BaseSelectDialog<T> {

    private final Builder<T> mBuilder;
    private final Dialog mDialog;
    /**
     * 多选时每行是否勾选
     */
    private final boolean[] mChecked;

    public interface OnSelectListener<T> {
        void onSelect(List<T> selected);
    }

    /**
     * Because this returns Builder<Object>, setEntity has to come before setOnSelectListener for
     * the listener to take the list's element type.
     */
    public static Builder<Object> Builder(Context context) {
        return new Builder<>(context);
    }

    private BaseSelectDialog(Builder<T> builder) {
        mBuilder = builder;
        // One flag per entity, sized from the list at build time; the list must keep this size
        // while the dialog is open, since rows and flags are matched by index.
        mChecked = new boolean[builder.mEntity.size()];
        Context context = builder.mContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogBaseSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_base_select, null, false);

        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvList.setAdapter(new SelectAdapter(inflater));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        // The confirm button shows only in multiple choice, because single choice hands the entity
        // over on tap.
        binding.btnConfirm.setVisibility(builder.mMultiple ? View.VISIBLE : View.GONE);
        // Ticked rows are gathered by index, so they come out in list order whatever order they
        // were ticked in; if none is ticked, an empty list is still delivered.
        binding.btnConfirm.setOnClickListener(v -> {
            List<T> selected = new ArrayList<>();
            for (int i = 0; i < mChecked.length; i++) {
                if (mChecked[i]) {
                    selected.add(builder.mEntity.get(i));
                }
            }
            select(selected);
        });

        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(binding.getRoot());
        Window window = mDialog.getWindow();
        if (window != null) {
            // Bottom gravity and full width let the list sit along the lower edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        mDialog.show();
    }

    private void dismiss() {
        mDialog.dismiss();
    }

    /**
     * The dialog is closed before the listener runs, so the listener can open another screen or
     * dialog without this one staying on top.
     */
    private void select(List<T> selected) {
        dismiss();
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onSelect(selected);
        }
    }

    /**
     * 取实体上名为 field 的字段值(含父类字段, 不分大小写); 没有该字段时用 toString
     */
    private String label(Object entity) {
        // A null entity shows an empty row rather than the text "null".
        if (entity == null) {
            return "";
        }
        // The search starts at the entity's own class and moves up through its superclasses, and
        // the first name match wins; with no field name set the loop never runs and toString is
        // used.
        for (Class<?> c = entity.getClass(); c != null && mBuilder.mField != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(mBuilder.mField)) {
                    try {
                        // setAccessible lets private fields be read, since entity fields are
                        // usually private.
                        field.setAccessible(true);
                        Object value = field.get(entity);
                        // A field that exists but holds null shows as an empty row, unlike a
                        // missing field, which falls back to toString.
                        return value == null ? "" : String.valueOf(value);
                    } catch (IllegalAccessException e) {
                        return String.valueOf(entity);
                    }
                }
            }
        }
        return String.valueOf(entity);
    }

    private class SelectAdapter extends RecyclerView.Adapter<DataBindViewHolder> {

        private final LayoutInflater mInflater;

        SelectAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public DataBindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemBaseSelectBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_base_select, parent, false);
            DataBindViewHolder holder = new DataBindViewHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(DataBindViewHolder holder, int position) {
            ItemBaseSelectBinding binding = (ItemBaseSelectBinding) holder.getBinding();
            // The label is computed again on each bind, so reflection runs once per row shown, not
            // once per list.
            binding.tvName.setText(label(mBuilder.mEntity.get(position)));
            binding.cbSelect.setVisibility(mBuilder.mMultiple ? View.VISIBLE : View.GONE);
            binding.cbSelect.setChecked(mChecked[position]);
            binding.getRoot().setOnClickListener(v -> {
                // The click handler reads the holder's current position instead of the bound
                // position, because a recycled holder may now show a different row; NO_POSITION
                // means the row is being removed.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mBuilder.mMultiple) {
                    // Flipping the flag and rebinding the row is the only way the checkbox
                    // changes, so mChecked stays the single source of the ticked state.
                    mChecked[index] = !mChecked[index];
                    notifyItemChanged(index);
                } else {
                    // Single choice delivers a one-element list that cannot be changed, and the
                    // dialog closes at once.
                    select(Collections.singletonList(mBuilder.mEntity.get(index)));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBuilder.mEntity.size();
        }
    }

    public static class Builder<T> {

        private final Context mContext;
        private List<T> mEntity = new ArrayList<>();
        private String mField;
        private boolean mMultiple;
        private OnSelectListener<T> mListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置选项; 之后的链式调用按选项的类型走
         */
        @SuppressWarnings("unchecked")
        public <E> Builder<E> setEntity(List<E> entity) {
            // The double cast changes only the static type: the same builder object is returned,
            // with the field name, choice mode and any listener already set left in place.
            Builder<E> builder = (Builder<E>) (Builder<?>) this;
            // A null list becomes an empty one, so the dialog opens with no rows instead of
            // failing on size().
            builder.mEntity = entity == null ? new ArrayList<>() : entity;
            return builder;
        }

        /**
         * 显示的字段名, 如 "Name"
         */
        public Builder<T> setField(String field) {
            mField = field;
            return this;
        }

        public Builder<T> setMultiple(boolean multiple) {
            mMultiple = multiple;
            return this;
        }

        public Builder<T> setOnSelectListener(OnSelectListener<T> listener) {
            mListener = listener;
            return this;
        }

        public BaseSelectDialog<T> build() {
            // The dialog reads the entity list once here to size its flags, so entities should be
            // set before build().
            return new BaseSelectDialog<>(this);
        }
    }
}
