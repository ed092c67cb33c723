/*
 * Renders each search result as a name row with a toggle icon for adding or removing a residential
 * community, with at most five allowed. Every item is cast to SearchGardenBean, whose isAdd flag
 * picks the icon. Tapping the icon swaps the icon and passes the item to the registered
 * IAddDeleteListener; isAdd itself is not changed here. The activity given to the constructor must
 * be a CustomerSearchGardenActivityV4, because the click handler casts it to read houseList.
 */
package com.valtavan.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.activity.CustomerSearchGardenActivityV4;
import com.valtavan.erp.model.SearchGardenBean;

/**
 * Extends the raw CustomerListAdapter, so getItem returns Object and each use needs a cast.
 */
public class CustomerSearchItemV4Adapter<T extends IDisplay> extends CustomerListAdapter {

    BaseActivity mActivity;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.customer_item_search_v4, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_add_delete = (ImageView) convertView.findViewById(R.id.iv_add_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_name.setText(((IDisplay) getItem(position)).getDisplayName());


        final IDisplay tempBean = (IDisplay) getItem(position);
        // Any item that is not a SearchGardenBean throws ClassCastException while binding.
        final SearchGardenBean searchGardenBean = (SearchGardenBean) tempBean;

        final ViewHolder finalHolder = holder;
        // A new listener is attached on every bind, so a recycled row's icon acts on the item
        // currently at its position.
        holder.iv_add_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomerSearchGardenActivityV4 activity = (CustomerSearchGardenActivityV4)mActivity;

                ///isAdd为否时，则添加小区 isADD为true时，则移除小区

                if(!searchGardenBean.isAdd){
                    // Adding is refused once houseList holds five or more entries, and a null list
                    // does not block it. Removing is not limited.
                    if(activity.houseList!=null&&activity.houseList.size()>=5){
                        ToastHelper.ToastLg("最多添加5个小区",mActivity);
                        return;
                    }
                    // The icon is swapped before the listener runs, and the listener's outcome
                    // does not affect it.
                    finalHolder.iv_add_delete.setImageResource(R.drawable.house_property_select);                }else{
                    finalHolder.iv_add_delete.setImageResource(R.drawable.house_property_unselect);
                }

                // With no listener set, the tap only changes this row's icon.
                if(iAddDeleteListener!=null){
                    iAddDeleteListener.onAaddDelete(tempBean);
                }

            }
        });


        // Sets the icon from isAdd on every bind, which also replaces any icon a tap flipped once
        // the row is redrawn.
        if(!searchGardenBean.isAdd){
            finalHolder.iv_add_delete.setImageResource(R.drawable.house_property_unselect);
        }else{
            finalHolder.iv_add_delete.setImageResource(R.drawable.house_property_select);
        }

        return convertView;
    }


    class ViewHolder {
        TextView tv_name;
        ImageView iv_add_delete;
    }

    IAddDeleteListener iAddDeleteListener;

    public void setIAddDeleteListener(IAddDeleteListener iAddDeleteListener) {
        this.iAddDeleteListener = iAddDeleteListener;
    }

    public interface IAddDeleteListener {
        void onAaddDelete(IDisplay iDisplay);
    }

    /**
     * The layout id is stored by the base class, but getView always inflates
     * customer_item_search_v4.
     */
    public CustomerSearchItemV4Adapter(BaseActivity context, int layoutid) {
        super(context, layoutid);
        mActivity = context;
    }

}
