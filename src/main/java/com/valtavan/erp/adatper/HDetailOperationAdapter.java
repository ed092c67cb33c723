/*
 * Lists the detail page's extra operations, one HDetialMoreOperationEnum per row, each drawn as a
 * CardLinearLayout with the enum's description and image. getView reuses convertView and its
 * Holder when one is given, and inflates item_hd_more_operation only for new rows.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.widget.CardLinearLayout;
import com.valtavan.erp.qenum.HDetialMoreOperationEnum;

import java.util.List;

/**
 * 详情页的更多操作
 */
public class HDetailOperationAdapter extends CustomerListAdapter<HDetialMoreOperationEnum> {

    public HDetailOperationAdapter(Context context) {
        super(context);
    }

    public HDetailOperationAdapter(Context context, int itemLayoutId, List<HDetialMoreOperationEnum> mObjects) {
        super(context, itemLayoutId, mObjects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hd_more_operation, null);
            holder = new Holder();
            holder.cardLayout = (CardLinearLayout) convertView.findViewById(R.id.cardLayout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HDetialMoreOperationEnum operationEnum = getItem(position);
        holder.cardLayout.setText(operationEnum.getDesc());
        holder.cardLayout.setImageResource(operationEnum.getImgResId());
        // The enum constant's name becomes the card's tag, so the operation can be identified from
        // the view alone.
        holder.cardLayout.setTag(operationEnum.name());
        return convertView;
    }

    class Holder {
        CardLinearLayout cardLayout;
    }

}
