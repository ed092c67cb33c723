/*
 * Fills each call-log row by reading two lists at the same index: the adapter's own items from the
 * base class, and a separately held list of local call records. The local record supplies the
 * name, call type text, status colour and date. The adapter item only decides whether the
 * entry-status label shows. Both lists must stay aligned, and the local list must be at least as
 * long as the adapter's item count.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.im.util.ECPDateUtil;
import com.valtavan.port.model.CallRecords;

import java.util.List;

public class CallLogAdapter extends SimpleBaseAdapter<CallRecords> {
    private List<CallRecords> mCallLogModels;


    public CallLogAdapter(Context c, List<CallRecords> list) {
        super(c);
        mCallLogModels = list;
    }

    /**
     * Replaces only the local list and leaves the adapter's own items untouched, so callers must
     * keep both in step.
     */
    public void setmCallLogModels(List<CallRecords> mCallLogModels) {
        this.mCallLogModels = mCallLogModels;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_lv_contact;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // 更新的服务需要更新的数据
        CallRecords serverbean = getItem(position);
        // 本地记录的通话记录
        CallRecords localBean = mCallLogModels.get(position);

        TextView tvContactName = (TextView) holder.getView(R.id.tvContactName);
        TextView tvEntryStatus = (TextView) holder.getView(R.id.tvEntryStatus);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);

        tvStatus.setText(localBean.getTypeText());
        tvStatus.setTextColor(getStatusTextColor(localBean.getType(),localBean.getNumber()));
        tvTime.setText(ECPDateUtil.getDateString(localBean.getDate(), 3));
        // The label is shown only when the adapter item's number is positive; zero or a negative
        // number hides it.
        if(serverbean.getNumber() > 0){
            tvEntryStatus.setVisibility(View.VISIBLE);
        } else{
            tvEntryStatus.setVisibility(View.GONE);
        }
        tvContactName.setText(localBean.getFormatName1());
        return convertView;
    }

    /**
     * Starts from huanse and overrides by type: 1 gives green, 3 gives red, and 2 keeps huanse
     * unless number is positive. For example, type 2 with number 1 gives huise. Any other type
     * falls back to huanse.
     */
    private int getStatusTextColor(int type,int number){
        int textColor = context.getResources().getColor(R.color.huanse);
        switch (type){
            case 1:// 来电
                textColor = context.getResources().getColor(R.color.green);
                break;
            case 2:// 去电
                textColor = context.getResources().getColor(R.color.huanse);
                if(number > 0){
                    textColor = context.getResources().getColor(R.color.huise);
                }
                break;
            case 3:// 未接来电
                textColor = context.getResources().getColor(R.color.red);
                break;
        }
        return textColor;
    }

}
