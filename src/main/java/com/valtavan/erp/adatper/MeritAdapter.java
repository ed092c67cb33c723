/*
 * Lists monthly performance figures, one row per MeritBean: the month, the total, rent and sale
 * amounts with their counts, and a rank. Beans are appended through addList. getView reuses
 * recycled rows through a Holder stored as the view's tag. All number formatting is delegated to
 * MeritBean's format methods.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.MeritBean;

import java.util.ArrayList;
import java.util.List;

public class MeritAdapter extends BaseAdapter {

    private Context mContext=null;
    private LayoutInflater mInflater=null;
    private List<MeritBean> mlist=new ArrayList<MeritBean>();
    private boolean bl;
    public MeritAdapter(Context context,boolean bl){
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        this.bl=bl;
    }

    /**
     * Appends rather than replaces, and ignores null or empty input. It does not call
     * notifyDataSetChanged, so the caller must do so for the list to redraw.
     */
    public void addList(ArrayList<MeritBean> list){
        if(list!=null&&list.size()>0){
            mlist.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mlist!=null?mlist.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mlist!=null?mlist.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not tied to the beans themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        // A row is inflated and its views looked up only when no recycled view is given; otherwise
        // the Holder saved in the tag spares repeated findViewById calls.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.item_lv_merit, null);
            holder=new Holder();
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tvMonth);
            holder.tvTotalYeji = (TextView) convertView.findViewById(R.id.tvTotalYeji);
            holder.tvRent = (TextView) convertView.findViewById(R.id.tvRent);
            holder.tvRentAmount = (TextView) convertView.findViewById(R.id.tvRentAmount);
            holder.tvSale = (TextView) convertView.findViewById(R.id.tvSale);
            holder.tvSaleAmount = (TextView) convertView.findViewById(R.id.tvSaleAmount);
            holder.llHide=(LinearLayout) convertView.findViewById(R.id.llHide);
            holder.tvType=(TextView) convertView.findViewById(R.id.tvType);
            holder.tvPaiMing=(TextView) convertView.findViewById(R.id.tvPaiMing);
            convertView.setTag(holder);
        }else{
            holder=(Holder) convertView.getTag();
        }
        MeritBean merit=(MeritBean) getItem(position);
        // The month text is shown as it is when it equals the current-month marker; otherwise it
        // gets the month suffix, so a month of 5 becomes 5月.
        if(position==0){
            if("当月".equals(merit.month)){
                holder.tvMonth.setText(merit.month);
            }else{
                holder.tvMonth.setText(merit.month+"月");
            }
        }else{
            if("当月".equals(merit.month)){
                holder.tvMonth.setText(merit.month);
            }else{
                holder.tvMonth.setText(merit.month+"月");
            }
        }
        holder.tvTotalYeji.setText(merit.getFormatMoney(merit.totalAchieve));
        holder.tvRent.setText(merit.getFormatMoney(merit.rentAchieve));
        holder.tvRentAmount.setText(merit.getFormatAmount(merit.rentAmount));
        holder.tvSale.setText(merit.getFormatMoney(merit.saleAchieve));
        holder.tvSaleAmount.setText(merit.getFormatAmount(merit.saleAmount));
        holder.tvPaiMing.setText(merit.getFormaSaleRank());
        return convertView;
    }

    /**
     * Caches one row's views; it is created once per inflated row and reused each time that row is
     * recycled.
     */
    class Holder {
        TextView tvMonth=null;
        TextView tvTotalYeji=null;
        TextView tvRent=null;
        TextView tvRentAmount=null;
        TextView tvSale=null;
        TextView tvSaleAmount=null;
        LinearLayout llHide;
        TextView tvType,tvPaiMing;
    }
}
