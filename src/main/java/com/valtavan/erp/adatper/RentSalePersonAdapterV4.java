/*
 * Fills a member-picker list row with a ManagerRecord's name, organization name and cell number,
 * reusing rows through a Holder kept in the view's tag.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.ManagerRecord;

/**
 * 联想的成员选择列表适配器
 */
public class RentSalePersonAdapterV4 extends CustomerListAdapter<ManagerRecord> {

    public RentSalePersonAdapterV4(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_rent_sale_person_v4,
                    null);
            holder = new Holder();
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvSalePersonItemName);
            holder.tvOrgName = (TextView) convertView
                    .findViewById(R.id.tvSalePersonItemOrgname);
            holder.tvCell = (TextView) convertView
                    .findViewById(R.id.tvSalePersonItemCell);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ManagerRecord salePersonBean = getItem(position);
        // Null fields become empty text, so a recycled row never keeps the previous record's
        // value.
        holder.tvName.setText(salePersonBean.name == null ? "" : salePersonBean.name);
        holder.tvOrgName.setText(salePersonBean.orgName == null ? "" : salePersonBean.orgName);
        // The 手机: prefix is added only when a cell number exists; a null cell leaves the whole
        // line empty rather than showing a bare prefix.
        holder.tvCell.setText(salePersonBean.cell == null ? "" : "手机:" + salePersonBean.cell);

        return convertView;
    }

    class Holder {
        TextView tvName;
        TextView tvOrgName;
        TextView tvCell;
    }
}
