/*
 * Base for list adapters that keep per-row view lookups in a holder stored as the row view's tag.
 * getView inflates the layout set through setLayoutId when no recycled view is given, asks the
 * subclass for a MyHolder to find its views, and then has the holder fill in the data on every
 * call. setLayoutId must be called before the first row is drawn.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.xinpantong.adapter3.ArrayAdapter;

import java.util.List;

public abstract class BaseHolderAdapter<T> extends ArrayAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected DisplayImageOptions options;
    protected int layoutId;
    private MyLogger mylogger = MyLogger.getLogger();

    public BaseHolderAdapter(Context context,
                             DisplayImageOptions defaultDisplayImageOptions) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        options = defaultDisplayImageOptions;
    }

    /**
     * The position serves as the id, so ids are not stable across changes to the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holer = null;
        int layoutId = getLayoutId();
        // A recycled view already carries its holder in the tag, so only the data step runs again.
        if (convertView != null) {
            holer = (MyHolder) convertView.getTag();
        } else {
            // Inflated with no parent, so layout parameters come from the adapter view when the
            // row is attached.
            convertView = mInflater.inflate(getLayoutId(), null);
            holer = getHolder();
            holer.initView(convertView);
            convertView.setTag(holer);
        }
        // Runs for both new and recycled rows, so initData must reset every view it touches.
        holer.initData(getItem(position), position);
        return convertView;
    }

    /**
     * Returns the item list kept by the ArrayAdapter base.
     */
    public List<T> getDatas() {
        return mItems;
    }

    @SuppressWarnings("unchecked")
    public abstract MyHolder<T> getHolder();

    /**
     * initView is called once per new row view; initData is called for each row shown.
     */
    public abstract class MyHolder<T> {
        public MyHolder() {
        }

        abstract void initView(View view);

        abstract void initData(T o, int postion);
    }

    private int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int id) {
        layoutId = id;
    }
}
