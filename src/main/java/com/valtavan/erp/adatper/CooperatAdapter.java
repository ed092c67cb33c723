/*
 * List adapter that shows a WorkmateBean's name, organisation and position name in each row. It
 * reuses the row view and its holder through the view tag. getView inflates its own fixed layout
 * whatever layout id was passed to the constructor.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.WorkmateBean;

import java.io.Serializable;

/**
 * 合作对象适配器
 */

public class CooperatAdapter extends CustomerListAdapter<WorkmateBean> {


    /**
     * Serializable value object with getters only. This adapter binds WorkmateBean rows, not this
     * type.
     */
    public class CooperateObjectBean implements Serializable {

        private String id;
        private String name;
        private String number;
        private String org;
        private String position;

        public String getId() {
            return id;
        }

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getOrg() {
            return org;
        }
    }

    public CooperatAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_cooperate_object, null);
            holder = new Holder();
            // The name is shown in the view whose id is tvType.
            holder.tvName = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvBranch = (TextView) convertView.findViewById(R.id.tvBranch);
            holder.tvPosition = (TextView) convertView.findViewById(R.id.tvPosition);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // Cast because getItem is used here as returning a plain Object.
        WorkmateBean bean = (WorkmateBean) getItem(position);
        holder.tvName.setText(bean.getName());
        holder.tvBranch.setText(bean.getOrgName());
        holder.tvPosition.setText(bean.getPositionName());

        return convertView;
    }

    /**
     * Cached in the row view's tag so the views are looked up only once per inflated row.
     */
    class Holder {
        TextView tvName = null;
        TextView tvTel = null;
        TextView tvShortTel = null;
        TextView tvPosition = null;
        TextView tvBranch = null;

    }
}
