/*
 * RecyclerView adapter for cooperation records. Each card shows an overall status with an icon,
 * the time, and the founder with their share. Below that comes a container that binding rebuilds
 * with one inflated sub-row for each cooperating person, showing name, share and acceptance
 * status. The status text picks a blue or grey icon set.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.erp.model.CooperateRecordBeanNew;

public class CooperateRecordAdapterNew extends RecyclerViewBaseAdapter<CooperateRecordBeanNew> {

    private Context mContext;

    public CooperateRecordAdapterNew(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public CooperateRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, which RecyclerView requires, so the
        // item's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_cooperate_record_new, parent, false);
        CooperateRecordHolder holder = new CooperateRecordHolder(view);
        return holder;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        CooperateRecordHolder seeRecordViewHolder = (CooperateRecordHolder) holder;
        CooperateRecordBeanNew bean = getItem(position);
        // Only these two status strings change the icons. Any other value, including an empty one,
        // leaves whatever images the holder already shows.
        if(!TextUtils.isEmpty(bean.parentStatus) && "已生效".equals(bean.parentStatus)){
            seeRecordViewHolder.ivEffective.setImageResource(R.drawable.cooperate_effective);
            seeRecordViewHolder.ivPointFounderMember.setImageResource(R.drawable.initiate_people_blue);
            seeRecordViewHolder.ivPointCooperationMember.setImageResource(R.drawable.initiate_people_blue);
        }else if(!TextUtils.isEmpty(bean.parentStatus) && "未生效".equals(bean.parentStatus)){
            seeRecordViewHolder.ivEffective.setImageResource(R.drawable.cooperate_loseefficacy);
            seeRecordViewHolder.ivPointFounderMember.setImageResource(R.drawable.initiate_people_gray);
            seeRecordViewHolder.ivPointCooperationMember.setImageResource(R.drawable.initiate_people_gray);
        }
        seeRecordViewHolder.tvEffective.setText(bean.parentStatus);
        seeRecordViewHolder.tv_time.setText(bean.operatorTime);
        seeRecordViewHolder.tvFounderMember.setText(bean.personName);
        // A share of 60 is shown as "60%".
        seeRecordViewHolder.tvFounderMemberRatio.setText(bean.personRatio + "%");
        // 复用的holder需先清掉上一条记录的合作人
        seeRecordViewHolder.llCooperationPeople.removeAllViews();
        // With null or empty items the container stays empty, because it was cleared just above.
        if(bean.items != null && bean.items.size() > 0){
            for (int i=0;i<bean.items.size();i++){
                CooperateRecordBeanNew.ItemsBean itemsBean = bean.items.get(i);
                // New views are inflated for every person on every bind, with nothing reused.
                // Inflating with a null root means LinearLayout gives each sub-row default layout
                // params.
                View cooperationPeopleView = LayoutInflater.from(context).inflate(R.layout.item_cooperation_people, null);
                TextView tvCooperateMember = (TextView) cooperationPeopleView.findViewById(R.id.tv_cooperation_member);
                TextView tvCooperateMemberRatio = (TextView) cooperationPeopleView.findViewById(R.id.tv_cooperation_member_ratio);
                TextView tvCooperateReceive = (TextView) cooperationPeopleView.findViewById(R.id.tv_cooperation_receive);
                tvCooperateMember.setText(itemsBean.objectPersonName);
                tvCooperateMemberRatio.setText(itemsBean.objectPersonRatio + "%");
                tvCooperateReceive.setText(itemsBean.status);
                seeRecordViewHolder.llCooperationPeople.addView(cooperationPeopleView);
            }
        }
    }

    /**
     * Looks up the card's views once, when the holder is created.
     */
    class CooperateRecordHolder extends BaseViewHolder {
        TextView tvEffective;
        ImageView ivEffective;
        TextView tv_time;
        TextView tvFounderMember;
        TextView tvFounderMemberRatio;
        LinearLayout llCooperationPeople;
        ImageView ivPointFounderMember;
        ImageView ivPointCooperationMember;
        /**
         * The whole item view, kept alongside the looked-up children.
         */
        View view;

        public CooperateRecordHolder(View view) {
            super(view);
            this.view = view;
            ivEffective = (ImageView) view.findViewById(R.id.iv_effective);
            tvEffective = (TextView) view.findViewById(R.id.tv_effective);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tvFounderMember = (TextView) view.findViewById(R.id.tv_founder_member);
            tvFounderMemberRatio = (TextView) view.findViewById(R.id.tv_founder_member_ratio);
            ivPointFounderMember = (ImageView) view.findViewById(R.id.iv_point_founder_member);
            ivPointCooperationMember = (ImageView) view.findViewById(R.id.iv_point_cooperation_member);
            llCooperationPeople = (LinearLayout) view.findViewById(R.id.ll_cooperation_people);

        }
    }


}
