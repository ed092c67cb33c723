/*
 * Generic RecyclerView base adapter that owns the item list and hands creation and binding of
 * BaseViewHolder rows to subclasses. onCreateViewHolder inflates mLayoutResId through
 * onCreateDefViewHolder, createBaseViewHolder and getItemView, wires the item click listener, runs
 * the child-listener hook, and links the holder back to this adapter. Subclasses must implement
 * onBindItemHolder and may override the partial-bind hook. List edits send fine-grained
 * notifications such as notifyItemInserted, and a GridLayoutManager span lookup is installed when
 * the adapter is attached.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 通用适配器基类
 */
public abstract class RecyclerViewBaseAdapter<T>  extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    /**
     * item布局的layoutId
     */
    protected int mLayoutResId;
    protected LayoutInflater mInflater;
    protected List<T> mObjects;
    private OnItemClickListener mOnItemClickListener;//item点击事件
    private OnItemChildClickListener mOnItemChildClickListener;

    private SpanSizeLookup mSpanSizeLookup;

    /**
     * A null list is replaced by a new ArrayList, so mObjects starts non-null. A layout id of 0
     * leaves mLayoutResId at its default 0, so subclasses using the shorter constructors must set
     * it, or override onCreateDefViewHolder, before holders are created.
     */
    public RecyclerViewBaseAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<T> data) {
        this.context = context;
        mObjects = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public RecyclerViewBaseAdapter(Context context, @Nullable List<T> data) {
        this(context,0, data);
    }

    public RecyclerViewBaseAdapter(Context context, @LayoutRes int layoutResId) {
        this(context,layoutResId, null);
    }

    public RecyclerViewBaseAdapter(Context context) {
        this(context,0, null);
    }

    /**
     * 使用StaggeredGridLayoutManager时，让item占满整行
     *
     * @param holder 需要处理的ViewHolder
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        baseViewHolder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(baseViewHolder);
        setItemChildListener(baseViewHolder);
        baseViewHolder.setAdapter(this);
        return baseViewHolder;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mLayoutResId;
        return createBaseViewHolder(parent, layoutId);
    }



    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }


    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }


    /**
     * The click listener is attached only if one is already set when the holder is created;
     * holders built before setOnItemClickListener get none. The listener is read again at click
     * time, and getAdapterPosition gives the row's current position, which can be NO_POSITION (-1)
     * while a removal is pending.
     */
    private void bindViewClickListener(final BaseViewHolder baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        final View view = baseViewHolder.itemView;
        if (view == null) {
            return;
        }
        if (getOnItemClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(RecyclerViewBaseAdapter.this, v, baseViewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Empty hook that subclasses override to wire child-view listeners; it runs once per new
     * holder.
     */
    protected void setItemChildListener(BaseViewHolder helper) {
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindItemHolder(holder,position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; a non-empty one, from notifyItemChanged with a
        // payload, goes to the partial-bind overload, which does nothing unless overridden.
        if (payloads.isEmpty()) {
            //payloads为空，说明不是局部刷新的调用
            onBindViewHolder(holder, position);
        } else {
            onBindItemHolder(holder,position,payloads);
        }

    }

    /**
     * 绑定数据
     */
    public abstract void onBindItemHolder(BaseViewHolder holder, int position);

    /**
     * //局部刷新
     * @param holder BaseViewHolder
     * @param position
     * @param payloads 刷新标志
     */
    public void onBindItemHolder(BaseViewHolder holder, int position, List<Object> payloads){

    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets a lookup, and only if it is already set when the adapter
        // attaches. Fixed view types span the whole row, and other rows span 1 or whatever
        // mSpanSizeLookup returns; with 3 spans, a fixed type gets 3.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (mSpanSizeLookup == null) {
                        return isFixedViewType(type) ? gridManager.getSpanCount() : 1;
                    } else {
                        return (isFixedViewType(type)) ? gridManager.getSpanCount()
                                : mSpanSizeLookup.getSpanSize(gridManager, position);
                    }
                }
            });
        }
    }


    /**
     * 返回item布局
     *
     * @param layoutResId 子类中封装的getItemLayoutId()方法
     * @return 具体的布局view
     */
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
        // adds the view itself later.
        return mInflater.inflate(layoutResId, parent, false);
    }

    /**
     * By default no view type spans the full grid row.
     */
    protected boolean isFixedViewType(int type) {
        return false;
    }


    /**
     * item点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * @param adapter
         * @param view    被点击的view
         * @param position
         */
        void onItemClick(RecyclerViewBaseAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }


    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerViewBaseAdapter adapter, View view, int position);
    }

    /**
     * 自定义在adapter可用{@link #getOnItemChildClickListener()}
     */
    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }
    public void setmOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<T> getmObjects() {
        return mObjects;
    }

    //先清空再添加
    public void setmObjects(List<? extends T> mObjects) {
        // Keeps the same list instance and copies the new elements into it, so outside references
        // to mObjects stay valid.
        this.mObjects.clear();
        this.mObjects.addAll(mObjects);
        notifyDataSetChanged();
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param item The object to add at the end of the array.
     */
    public void add(T item) {
        // After the add, the new item's index is size - 1.
        mObjects.add(item);
        notifyItemInserted(mObjects.size() - 1);
    }

    /**
     * Adds the specified object at the index position of array.
     *
     * @param index The index at which the object must be inserted.
     * @param item  The object to insert into the array.
     */
    public void add(int index, T item) {
        mObjects.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * Adds the specified object at the first of array.
     *
     * @param model The model to add at the first of the array.
     */
    public void addFirstItem(T model) {
        add(0, model);
    }

    /**
     * Adds the specified object at the last of array.
     *
     * @param model The model to add at the last of the array.
     */
    public void addLastItem(T model) {
        add(mObjects.size(), model);
    }

    /**
     * Adds the specified Collection at the end of the array.
     *
     * @param newData The Collection to add at the end of the array.
     */
    public void addAll(Collection<? extends T> newData) {
        // Inserts at the old size and announces the range only when addAll changed the list, so an
        // empty collection sends nothing.
        int lastIndex = mObjects.size();
        if (mObjects.addAll(lastIndex, newData)) {
            notifyItemRangeInserted(lastIndex, newData.size());
        }
    }


    /**
     * Adds without any notification, so the caller must notify afterwards.
     */
    public void addAllNoAnimation(Collection<? extends T> newData){
        if (mObjects != null) {
            mObjects.addAll(newData);
        }
    }
    /**
     * Removes the item at the specified position.
     *
     * @param position The position of the item which should be removed.
     */
    public void remove(int position) {
        // After notifyItemRemoved, the items that moved up are rebound so positions they captured
        // stay right: removing index 1 from 5 items leaves 4 and rebinds positions 1 to 3.
        // Removing the last item skips the range change, since position then equals the new size.
        mObjects.remove(position);
        notifyItemRemoved(position);
        if (position != getmObjects().size()) {
            notifyItemRangeChanged(position, getmObjects().size() - position);
        }
    }

    /**
     * 两个item上下交换数据
     * @param fromPosition
     * @param toPosition
     */
    public void moveItem(int fromPosition,int toPosition){
        // Moves by remove-then-insert, so [A, B, C] moved from 0 to 2 becomes [B, C, A]; both
        // positions are marked changed before the move is announced.
        notifyItemChanged(fromPosition);
        notifyItemChanged(toPosition);
        mObjects.add(toPosition,mObjects.remove(fromPosition));
        notifyItemMoved(fromPosition,toPosition);
    }


    /**
     * Removes all the elements.
     */
    public void reset() {
        clear();
    }

    /**
     * Removes all the elements.
     */
    public void clear() {
        if (mObjects != null) {
            mObjects.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mObjects != null ? mObjects.size() : 0;
    }

    public T getItem(int position) {
        // Returns null past the end; a negative position throws.
        return position < mObjects.size() ? mObjects.get(position) : null;
    }
}
