/*
 * A RecyclerView adapter whose rows come in sections. Each section shows a header row, then
 * getItemCountForSection(section) item rows, then a footer row when hasFooterInSection says so.
 * Subclasses supply the counts and create and bind the three kinds of holder (H header, VH item,
 * F footer); this class maps each flat adapter position to its section and to the item's index
 * within the section. The mapping is worked out on every call, so a subclass that changes its
 * data only needs notifyDataSetChanged.
 */
package com.uni.android.adapter.Base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * 一个分组占的行数: 头 + 条目 + (尾)
     */
    private int rowsInSection(int section) {
        return 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
    }

    /**
     * Returns {section, index}: index -1 is the header, 0..n-1 an item, n the footer. For
     * example, with sections of 2 and 3 items and no footers, position 3 gives {1, -1} and
     * position 5 gives {1, 1}.
     */
    private int[] locate(int position) {
        int rest = position;
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = rowsInSection(section);
            if (rest < rows) {
                return new int[]{section, rest - 1};
            }
            rest -= rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += rowsInSection(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            return TYPE_SECTION_HEADER;
        }
        return place[1] < getItemCountForSection(place[0]) ? TYPE_ITEM : TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        int section = place[0];
        if (place[1] < 0) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (place[1] < getItemCountForSection(section)) {
            onBindItemViewHolder((VH) holder, section, place[1]);
        } else {
            onBindSectionFooterViewHolder((F) holder, section);
        }
    }
}
