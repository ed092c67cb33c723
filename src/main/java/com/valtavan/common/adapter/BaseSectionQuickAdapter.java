/*
 * Builds a sectioned RecyclerView list on RecyclerViewBaseAdapter. getItemViewType marks header
 * entries with SECTION_HEADER_VIEW, and onCreateDefViewHolder inflates mSectionHeadResId for that
 * type. onBindViewHolder gives headers full span and sends them to convertHead, while other rows
 * go to the base class.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.valtavan.common.model.SectionEntity;

/**
 * A list of items and section headers. Items marked isHeader() use the head layout and go to
 * convertHead; the others use the item layout and go to onBindItemHolder.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity> extends RecyclerViewBaseAdapter<T> {
    /**
     * Returned by getItemViewType for headers; item rows report 0.
     */
    protected static final int SECTION_HEADER_VIEW = 1092;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(Context context, int layoutResId, int sectionHeadResId) {
        super(context, layoutResId);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes mObjects with the raw position, with no offset applied.
        return mObjects.get(position).isHeader() ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Adds the header type to the types the base class already treats as fixed.
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            setFullSpan(holder);
            convertHead(holder, getItem(position));
        } else {
            // Non-header rows bind as in the base adapter.
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(BaseViewHolder helper, T item);
}
