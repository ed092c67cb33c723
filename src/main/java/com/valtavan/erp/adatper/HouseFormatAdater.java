/*
 * Shows house-format options as rows with a checkbox and a title. Each row's checked state and
 * icon come from HouseFormatEnum.isChecked, and tapping the row flips the checkbox and reports the
 * new state through IAddDeleteListener. The list is replaced only by setmObjects, which refreshes
 * the view. Subclasses can swap the row layout by overriding getLayoutId, provided it still
 * contains rl_select, cb_select and tv_title.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.qenum.HouseFormatEnum;

import java.util.List;

public class HouseFormatAdater extends BaseAdapter {
    protected Context context;

    protected LayoutInflater mInflater;
    protected IAddDeleteListener iAddDeleteListener;

    /**
     * Optional; when it is null, row taps still toggle the checkbox but nothing is reported.
     */
    public void setiAddDeleteListener(IAddDeleteListener iAddDeleteListener) {
        this.iAddDeleteListener = iAddDeleteListener;
    }
    protected List<HouseFormatEnum> mObjects;

    public List<HouseFormatEnum> getmObjects() {
        return mObjects;
    }

    /**
     * Replaces the backing list by reference and redraws immediately.
     */
    public void setmObjects(List<HouseFormatEnum> mObjects) {
        this.mObjects = mObjects;
        notifyDataSetChanged();
    }

    public HouseFormatAdater(Context context) {
        // The inflater uses the application context, while the context field is kept for loading
        // drawables.
        mInflater = LayoutInflater.from(context.getApplicationContext());
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, so getView is never asked for a row without data.
        return mObjects != null && mObjects.size() > 0 ? mObjects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null == mObjects ? null : mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated each time and convertView is discarded, so no checkbox state
        // carries over from recycled rows.
        convertView = mInflater.inflate(getLayoutId(), parent, false);
        final PropHoder holder = new PropHoder(convertView);
        convertView.setTag(holder);
        final HouseFormatEnum roomPattern = getmObjects().get(position);
        holder.title.setText(roomPattern.getDisplayName());
        // The icon is attached as a left compound drawable with explicit bounds, because
        // setCompoundDrawables draws nothing when a drawable has no bounds.
        if (roomPattern.isChecked()) {
            holder.checkBox.setChecked(true);
            Drawable drawableTop = context.getResources().getDrawable(
                    R.drawable.house_property_select);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                    drawableTop.getMinimumHeight());
            holder.checkBox.setCompoundDrawables(drawableTop, null, null, null);

        } else {
            holder.checkBox.setChecked(false);
            Drawable drawableTop = context.getResources().getDrawable(
                    R.drawable.house_property_unselect);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                    drawableTop.getMinimumHeight());
            holder.checkBox.setCompoundDrawables(drawableTop, null, null, null);
        }

        holder.rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the view's state first, so the listener receives the state after the tap;
                // the enum's own isChecked is not changed here.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                if (null != iAddDeleteListener) {
                    iAddDeleteListener.onAddDelete(holder.checkBox.isChecked(), roomPattern);
                }
            }
        });
        return convertView;
    }

    /**
     * 返回选用的布局id
     */
    protected int getLayoutId() {
        return R.layout.item_house_format;
    }

    public class PropHoder {
        public RelativeLayout rlSelect;
        public CheckBox checkBox;
        public TextView title;

        public PropHoder(View v) {
            rlSelect = (RelativeLayout) v.findViewById(R.id.rl_select);
            title = (TextView) v.findViewById(R.id.tv_title);
            checkBox = (CheckBox) v.findViewById(R.id.cb_select);
        }
    }

    public interface  IAddDeleteListener {
        /**
         * isDelete receives the checkbox's checked state right after the toggle.
         */
        public void onAddDelete(boolean isDelete, HouseFormatEnum roomPattern);
    }
}
