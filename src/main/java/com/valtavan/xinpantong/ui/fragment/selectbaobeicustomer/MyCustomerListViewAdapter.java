/*
 * Binds CustomerInfo items to xpt_item_mycustomer rows that show name and mobile, and reuses row
 * views through a ViewHolder kept in each view's tag. MyCustomerFragment and
 * RecentContactPersonFragment both use it.
 */
package com.valtavan.xinpantong.ui.fragment.selectbaobeicustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.xinpantong.adapter3.ArrayAdapter;
import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.util.ViewUtility;

public class MyCustomerListViewAdapter extends ArrayAdapter<CustomerInfo> {
    private Context context;

    public MyCustomerListViewAdapter(Context context) {
        // Kept only to get a LayoutInflater.
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A view with no holder tag is inflated again rather than reused.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.xpt_item_mycustomer, parent, false);

            viewHolder.mycustomer_name = (TextView) ViewUtility.findViewById(convertView, R.id.mycustomer_name);
            viewHolder.mycustomer_tel = (TextView) ViewUtility.findViewById(convertView, R.id.mycustomer_tel);

            // The tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CustomerInfo customerInfo = getItem(position);

        // A null item leaves whatever text the recycled row already showed.
        if (null != customerInfo) {
            viewHolder.mycustomer_name.setText(customerInfo.getName());
            viewHolder.mycustomer_tel.setText(customerInfo.getMobile());
        }

        return convertView;
    }

    class ViewHolder {
        TextView mycustomer_name;
        TextView mycustomer_tel;
    }
}
