/*
 * BaseAdapter over a list of CooperateRecordBean. Each row shows the sponsor and the accepting
 * person with their shares in parentheses, plus the time and the status. A null list is treated as
 * empty: getCount returns 0 and getItem returns null. Row views and their holders are reused
 * through the view tag.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CooperateRecordBean;

import java.util.List;

public class CooperateRecordAdapter extends BaseAdapter {
    
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private List<CooperateRecordBean> mlist = null;

    public CooperateRecordAdapter(Context mContext, List<CooperateRecordBean> list) {
        super();
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mlist = list;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list never asks for a row and getView never
        // meets a null bean.
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mlist != null ? mlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the root's layout_ attributes are not applied.
            convertView = mInflater.inflate(R.layout.item_lv_cooperate_record, null);

            holder.tvObject = (TextView) convertView.findViewById(R.id.tvObject);
            holder.tvSponsor = (TextView) convertView.findViewById(R.id.tvSponsor);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.tvAcceptPeople = (TextView) convertView.findViewById(R.id.tvAcceptPeople);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.ivType = (ImageView) convertView.findViewById(R.id.ivType);
            holder.tvAcRatio = (TextView) convertView.findViewById(R.id.tvAcRatio);
            holder.tvSpRation = (TextView) convertView.findViewById(R.id.tvSpRation);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CooperateRecordBean bean = (CooperateRecordBean) getItem(position);
        holder.tvSponsor.setText(bean.getPersonName());
        holder.tvAcceptPeople.setText(bean.getObjectPersonName());
        // A share of 30 is shown as "(30%)". The values are joined as text, with no rounding or
        // formatting.
        holder.tvAcRatio.setText("(" + bean.getObjectPersonRatio() + "%)");
        holder.tvSpRation.setText("(" + bean.getPersonRatio() + "%)");
        holder.tvTime.setText(bean.getOperatorTime());
        holder.tvStatus.setText(bean.getStatus());
        // Set visible on every bind so a recycled row always shows its status.
        holder.tvStatus.setVisibility(View.VISIBLE);
        
        return convertView;
    }

    /**
     * Filled once when a row is inflated and stored in the view tag for reuse.
     */
    class Holder {
        TextView tvObject = null;
        TextView tvSponsor = null;
        ImageView ivType = null;
        TextView tvAcceptPeople = null;
        TextView tvStatus = null;
        TextView tvTime = null;
        TextView tvAcRatio = null;
        TextView tvSpRation = null;
    }
}
