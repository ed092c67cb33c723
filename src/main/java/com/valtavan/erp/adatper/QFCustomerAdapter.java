/*
 * Binds CustomerBean items to rows of the item_lv_customer layout, turning each bean's fields into
 * text and visibility states. getView inflates a row once and caches its child views in a Holder
 * kept as the row's tag. On every call it rewrites those views from the bean at that position.
 * Price and area ranges become short labels through formatJoin, which picks an open or bounded
 * form depending on which bound is zero.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.widget.MsgView;
import com.valtavan.erp.model.CustomerBean;

public class QFCustomerAdapter extends CustomerListAdapter<CustomerBean> {

    public QFCustomerAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
    }


    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder holder;
        // A null view means there is no row to recycle, so the view lookups run only here; later
        // calls reuse the Holder stored in the tag.
        if (v == null) {
            v = mInflater.inflate(R.layout.item_lv_customer, null);
            holder = new Holder();
            holder.tvName = (TextView) v.findViewById(R.id.tvName);
            holder.imgType = (ImageView) v.findViewById(R.id.tv_type);
            holder.imgIntent = (ImageView) v.findViewById(R.id.tv_intent);
            holder.tvAppointment = (ImageView) v.findViewById(R.id.tv_appointment);
            holder.tvNeed = (TextView) v.findViewById(R.id.tv_need);
            holder.tvRegion = (TextView) v.findViewById(R.id.tv_customer_region);
            holder.tvFormat = (TextView) v.findViewById(R.id.tv_customer_format);
            holder.tvPrice = (TextView) v.findViewById(R.id.tv_customer_price);
            holder.tvArea = (TextView) v.findViewById(R.id.tv_customer_area);
            holder.tvDaikan = (TextView) v.findViewById(R.id.tv_daikan);
            holder.tvActive = (TextView) v.findViewById(R.id.tv_active);
            holder.tvNotFollowDays = (TextView) v.findViewById(R.id.tv_not_follow_days);
            holder.tvTime = (TextView) v.findViewById(R.id.tv_last_follow_time);
            holder.mvBrowsePoint = (MsgView) v.findViewById(R.id.mv_browse_point);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        CustomerBean bean = getItem(position);
        holder.tvName.setText(bean.getName());

        // Each view is set in both states, shown or hidden, because a recycled row still carries
        // the previous bean's state.
        holder.tvAppointment.setVisibility(bean.isReserva ? View.VISIBLE : View.GONE);
        holder.imgType.setVisibility(TextUtils.equals("PRIVATE", bean.getType()) ? View.GONE : View.VISIBLE);//PRIVATE则是非共享

        // Any intention type other than "BUY", null included, gets the rent icon.
        holder.imgIntent.setImageResource(TextUtils.equals(bean.getIntentionType(), "BUY") ? R.drawable.ic_customer_buy : R.drawable.ic_customer_rent);

        if (TextUtils.isEmpty(bean.getNeed())) {
            holder.tvNeed.setVisibility(View.GONE);
        } else {
            holder.tvNeed.setVisibility(View.VISIBLE);
            holder.tvNeed.setText(bean.getNeed());
        }

        holder.tvNotFollowDays.setText("未跟进: " + bean.notFollowDays + "天");

        //region
        String region = "";
        // Spaces become hyphens, so "A B" shows as "A-B"; a null or empty area leaves region empty
        // and hides the view.
        if (!TextUtils.isEmpty(bean.intentionArea)) {
            region = bean.intentionArea.replace(" ", "-");
        }
        if (TextUtils.isEmpty(region)) {
            holder.tvRegion.setVisibility(View.GONE);
        } else {
            holder.tvRegion.setVisibility(View.VISIBLE);
            holder.tvRegion.setText(region);
        }
        //format
        StringBuffer layoutsNames = new StringBuffer();
        if (!TextUtils.isEmpty(bean.layoutsNames)) {
            // Each comma-separated name is followed by a space, so "A,B" becomes "A B " with a
            // trailing space; an empty value clears the text instead of hiding the view.
            String[] layouts = bean.layoutsNames.split(",");
            for (int i=0;i<layouts.length;i++){
                layoutsNames.append(layouts[i] + " ");
            }
            holder.tvFormat.setText(layoutsNames.toString());
        } else {
            holder.tvFormat.setText("");
        }

        //price
        String priceStr = formatJoin(Double.valueOf(bean.priceFrom).intValue(), Double.valueOf(bean.priceTo).intValue(),
                TextUtils.equals(bean.getIntentionType(), "BUY") ? 1500 : 15000,
                TextUtils.equals(bean.getIntentionType(), "BUY") ? "万" : "元/月");
        // Both price bounds pass through Double and are truncated to int. BUY uses cap 1500 and
        // unit 万, and any other type uses 15000 and 元/月. An empty label hides the view.
        if (TextUtils.isEmpty(priceStr)) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(priceStr);
        }
        //area
        String areaStr = formatJoin(bean.areaFrom, bean.areaTo, 500, "㎡");
        // Area follows the same rules with cap 500 and unit ㎡; for example 80 to 120 gives
        // "80-120㎡".
        if (TextUtils.isEmpty(areaStr)) {
            holder.tvArea.setVisibility(View.GONE);
        } else {
            holder.tvArea.setVisibility(View.VISIBLE);
            holder.tvArea.setText(areaStr);
        }

        //follow time
        holder.tvTime.setText(bean.getLastUpdateTime());
        //daikan time
        holder.tvDaikan.setVisibility(bean.leadTimes > 0 ? View.VISIBLE : View.GONE);
        // Only the visibility depends on activeAt; the view's text is not set here.
        holder.tvActive.setVisibility(!TextUtils.isEmpty(bean.activeAt) ? View.VISIBLE : View.GONE);
        holder.mvBrowsePoint.setVisibility(bean.hasNewLead ? View.VISIBLE : View.GONE); //显示客户有新带看点

        return v;
    }

    class Holder {
        TextView tvName = null, tvNeed, tvRegion, tvFormat, tvPrice, tvArea,
                tvDaikan, tvActive, tvTime, tvNotFollowDays;
        ImageView imgIntent = null, imgType = null, tvAppointment;
        MsgView mvBrowsePoint;

        Holder() {
        }
    }

    /**
     * Returns "" unless at least one bound is positive. A zero lower bound gives upper+unit+以下,
     * and a zero upper bound gives lower+unit+以上. Otherwise it gives lower-upper+unit, unless
     * upper exceeds max, which gives max+unit+以上. For example, (0, 80, 500, "㎡") gives "80㎡以下",
     * and (100, 2000, 1500, "万") gives "1500万以上".
     */
    private String formatJoin(int priceF, int priceT, int max, String unit) {
        String resultStr = "";
        if (priceF > 0 || priceT > 0) {
            StringBuilder str = new StringBuilder();
            if (priceF == 0) {
                str.append(priceT).append(unit).append("以下");
            } else if (priceT == 0) {
                str.append(priceF).append(unit).append("以上");
            } else {
                if (priceT > max) {
                    str.append(max).append(unit).append("以上");
                } else {
                    str.append(priceF).append("-").append(priceT).append(unit);
                }
            }
            resultStr = str.toString();
        }
        return resultStr;
    }
}
