/*
 * Renders a customer's viewing records as RecyclerView rows, one record per row. Each bind fills
 * the header texts, shows or hides the review and invalid-reason rows based on the review state,
 * and rebuilds three child containers from scratch: house rows, level icons and evaluation labels.
 * Each house row is inflated and filled by setRentSaleHouse. Each row's edit button opens
 * AppointmentSeeV4Activity, and tapping a house opens either the new-house screen or
 * HouseDetailV421, depending on its house state.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.activity.XPTReactMainActivity;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.AppointmentSeeV4Activity;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.activity.HouseDetailV421;
import com.valtavan.erp.model.SeeRecordBeanV4;

import java.util.ArrayList;
import java.util.List;

public class SeeRecordAdapterV4 extends RecyclerViewBaseAdapter<SeeRecordBeanV4> {

    /**
     * Customer id given to the constructor and passed unchanged, as the "mainCustomerId" extra, to
     * the edit screen of every record.
     */
    String mainCustomerId;

    public SeeRecordAdapterV4(Context context, String mainCustomerId) {
        super(context);
        this.context = context;
        this.mainCustomerId = mainCustomerId;
    }

    @Override
    public SeeRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_see_record_v4, parent, false);
        SeeRecordViewHolder holder = new SeeRecordViewHolder(view);
        return holder;
    }

    /**
     * Looks up every view of item_see_record_v4 once per holder, so later rebinds of a recycled
     * holder reuse these references instead of searching the tree again.
     */
    public class SeeRecordViewHolder extends BaseViewHolder {
        public View view;
        public TextView tvEdit;
        public TextView tvLeadTime;
        public TextView tvLeadPersonName;
        public TextView tvAccompanyPersonName;
        public TextView tvLeadHouseCount;
        public TextView tvLeadRegard;//带看评分
        public TextView tvLeadComment;//带看评语
        public TextView tvLeadCheck;//审核签字
        public LinearLayout llLeadCheck;//审核签字
        public LinearLayout llReson;
        public TextView tvReson;//无效原因
        public LinearLayout llHouses;
        public LinearLayout llLeadComment;//客户评语
        public LinearLayout llLeadLevel;
        public TextView tvLeadEvaluation;
        public LinearLayout llEvaluationLabels;

        public SeeRecordViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvLeadTime = (TextView) view.findViewById(R.id.tv_lead_time);
            tvLeadPersonName = (TextView) view.findViewById(R.id.tv_lead_person_name);
            tvAccompanyPersonName = (TextView) view.findViewById(R.id.tv_accompany_person_name);
            tvLeadHouseCount = (TextView) view.findViewById(R.id.tv_lead_house_count);
            tvLeadRegard = (TextView) view.findViewById(R.id.tv_lead_regard);
            tvLeadComment = (TextView) view.findViewById(R.id.tv_lead_comment);
            tvLeadCheck = (TextView) view.findViewById(R.id.tv_lead_check);
            llLeadCheck = (LinearLayout) view.findViewById(R.id.ll_lead_check);
            llReson = (LinearLayout) view.findViewById(R.id.ll_reson);
            tvReson = (TextView) view.findViewById(R.id.tv_reson);
            llHouses = (LinearLayout) view.findViewById(R.id.ll_houses);
            llLeadComment = (LinearLayout) view.findViewById(R.id.ll_lead_comment);
            llLeadLevel = (LinearLayout) view.findViewById(R.id.ll_lead_level);
            tvLeadEvaluation = (TextView) view.findViewById(R.id.tv_lead_evaluation);
            llEvaluationLabels = (LinearLayout) view.findViewById(R.id.ll_evaluation_labels);
        }
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SeeRecordViewHolder.
        SeeRecordViewHolder holder = (SeeRecordViewHolder) baseViewHolder;
        SeeRecordBeanV4 bean = getItem(position);
        // A new listener is set on every bind and replaces the old one, so the id it sends is
        // always that of the record now bound to this holder.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppointmentSeeV4Activity.class);
                intent.putExtra(Extras.STRING_KEY, bean.id);
                intent.putExtra("mainCustomerId", mainCustomerId);
                context.startActivity(intent);
            }
        });
        holder.tvLeadTime.setText(bean.leadTime);
        holder.tvLeadPersonName.setText(bean.leadPersonName);
        holder.tvAccompanyPersonName.setText(bean.leadAccompanyNames);
        // The house count is written only when there is at least one house; with no houses the
        // view is cleared.
        if (bean.leadItems != null && bean.leadItems.size() > 0) {
            holder.tvLeadHouseCount.setText("共" + bean.leadItems.size() + "套");
        } else {
            holder.tvLeadHouseCount.setText("");
        }
        // An empty or missing regard clears the view, while a missing comment shows "--" instead.
        if (bean.leadRegard != null && !TextUtils.isEmpty(bean.leadRegard.content)) {
            holder.tvLeadRegard.setText(bean.leadRegard.content);
        } else {
            holder.tvLeadRegard.setText("");
        }
        if (bean.leadComment != null && !TextUtils.isEmpty(bean.leadComment.content)) {
            holder.tvLeadComment.setText(bean.leadComment.content);
        } else {
            holder.tvLeadComment.setText("--");
        }
        if (bean.leadCheck != null) {
            // The review row shows for any state other than the two awaiting states, including a
            // null state.
            if (!TextUtils.equals(SeeRecordBeanV4.StateEnum.AWAIT_CHECK.name(), bean.leadCheck.state)
                    && !TextUtils.equals(SeeRecordBeanV4.StateEnum.AWAIT_AGAIN_CHECK.name(), bean.leadCheck.state)) {
                holder.llLeadCheck.setVisibility(View.VISIBLE);
                // Missing parts become empty strings, so stateDesc "A" with time "T" gives "A(T)",
                // and both empty give "()".
                holder.tvLeadCheck.setText((TextUtils.isEmpty(bean.leadCheck.stateDesc) ? "" : bean.leadCheck.stateDesc)
                        + "(" + (TextUtils.isEmpty(bean.leadCheck.time) ? "" : bean.leadCheck.time) + ")");
            } else {
                holder.llLeadCheck.setVisibility(View.GONE);
            }
            // This is checked separately from the review row, so an INVALID_LEAD record shows both
            // the review row and the reason row.
            if (TextUtils.equals(SeeRecordBeanV4.StateEnum.INVALID_LEAD.name(), bean.leadCheck.state)) {
                holder.llReson.setVisibility(View.VISIBLE);
                holder.tvReson.setText(TextUtils.isEmpty(bean.leadCheck.content) ? "" : bean.leadCheck.content);
            } else {
                holder.llReson.setVisibility(View.GONE);
            }
        } else {
            holder.llLeadCheck.setVisibility(View.GONE);
            holder.llReson.setVisibility(View.GONE);
        }
        // Holders are recycled, so the old house rows must be cleared first; otherwise a reused
        // row would keep the previous record's houses and append the new ones after them.
        holder.llHouses.removeAllViews();
        if (bean.leadItems != null && bean.leadItems.size() > 0) {
            List<SeeRecordBeanV4.LeadItemsBean> leadItems = bean.leadItems;
            for (int i = 0; i < leadItems.size(); i++) {
                SeeRecordBeanV4.LeadItemsBean leadItemsBean = leadItems.get(i);
                // Each call inflates one house row and appends it to llHouses in list order.
                setRentSaleHouse(leadItemsBean, holder.llHouses);
            }
        }
        // Both branches clear the level and label containers, so a recycled holder never keeps
        // icons or labels from another record.
        if (bean.leadEvaluation != null) {
            holder.llLeadLevel.removeAllViews();
            setEvaluationLevel(holder.llLeadLevel, bean.leadEvaluation);
            if (bean.leadEvaluation != null && !TextUtils.isEmpty(bean.leadEvaluation.content)) {
                holder.tvLeadEvaluation.setText(bean.leadEvaluation.content);
            } else {
                holder.tvLeadEvaluation.setText("客户暂未评价");
            }
            holder.llEvaluationLabels.removeAllViews();
            setEvaluationLabels(holder.llEvaluationLabels, bean.leadEvaluation);
        } else {
            holder.llLeadLevel.removeAllViews();
            holder.tvLeadEvaluation.setText("客户暂未评价");
            holder.llEvaluationLabels.removeAllViews();
        }

    }

    /**
     * Adds one icon per level point, each with a 3-dip right margin taken from DisplayUtil.dip2px;
     * for example, level 3 adds three icons, and level 0 or below adds none.
     */
    private void setEvaluationLevel(LinearLayout llLeadLevel, SeeRecordBeanV4.LeadEvaluationBean leadEvaluation) {
        if (leadEvaluation.level > 0) {
            for (int i = 0; i < leadEvaluation.level; i++) {
                View view = View.inflate(context, R.layout.item_lead_level, null);
                ImageView ivLevel = (ImageView) view.findViewById(R.id.iv_level);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin= DisplayUtil.dip2px(context,3);
                ivLevel.setLayoutParams(layoutParams);
                llLeadLevel.addView(ivLevel);
            }
        }
    }

    /**
     * Adds one text chip per label, in list order, each with a 5-dip right margin; an empty list
     * adds nothing, and evaluationLabels must be non-null because size() is called on it.
     */
    private void setEvaluationLabels(LinearLayout llEvaluationLabels, SeeRecordBeanV4.LeadEvaluationBean leadEvaluation) {
        ArrayList<String> evaluationLabels = leadEvaluation.evaluationLabels;
        for (int i = 0; i < evaluationLabels.size(); i++) {
            String evaluationLabel = evaluationLabels.get(i);
            View lable = View.inflate(context, R.layout.item_lead_comment, null);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin= DisplayUtil.dip2px(context,5);
            lable.setLayoutParams(layoutParams);
            TextView tvDesc = (TextView) lable.findViewById(R.id.tv_desc);
            tvDesc.setText(evaluationLabel);
            llEvaluationLabels.addView(lable);
        }
    }

    /**
     * Inflates one house row, fills it from leadItemsBean and appends it to llhouses; a row is
     * built fresh for every house on every bind.
     */
    private void setRentSaleHouse(final SeeRecordBeanV4.LeadItemsBean leadItemsBean, LinearLayout llhouses) {
        View llHouse = View.inflate(context, R.layout.item_see_record_house_v4, null);
        TextView tvHouseState = (TextView) llHouse.findViewById(R.id.tv_house_state);
        TextView tvHouseFormatName = (TextView) llHouse.findViewById(R.id.tv_house_format);
        TextView tvRemark = (TextView) llHouse.findViewById(R.id.tv_remark);
        LinearLayout llIntention = (LinearLayout) llHouse.findViewById(R.id.ll_intention);
        llHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New houses open the React screen only when newHouseId is non-empty; that id is
                // parsed with Integer.valueOf, which throws NumberFormatException if it is not
                // numeric, and the context must be a CustomerDetail for the casts to succeed.
                if (TextUtils.equals(SeeRecordBeanV4.HousestateEnum.NEW_HOUSE.name(), leadItemsBean.houseState)) {
                    if (!TextUtils.isEmpty(leadItemsBean.newHouseId)) {
                        SystemUtil.gotoXPTReactActity((CustomerDetail) context, XPTReactMainActivity.class,
                                ((CustomerDetail) context).loginData, Integer.valueOf(leadItemsBean.newHouseId), leadItemsBean.newHouse,
                                null, null);
                    }
                } else {
                    // All other house states open the house detail screen, keyed by houseId.
                    Intent intent = new Intent(context, HouseDetailV421.class);
                    intent.putExtra(Extras.STRING_KEY, leadItemsBean.houseId);
                    context.startActivity(intent);
                }
            }
        });
        if (TextUtils.equals(SeeRecordBeanV4.HousestateEnum.NEW_HOUSE.name(), leadItemsBean.houseState)) {
            tvHouseState.setText("新");
            tvHouseState.setBackground(context.getResources().getDrawable(R.drawable.shape_see_house_new));
            // The price and its per-square-metre suffix are added only when newHousePrice is
            // non-empty; the other fields are concatenated directly, so a null field appears as
            // the text "null".
            tvHouseFormatName.setText(leadItemsBean.newHouse + "  " + leadItemsBean.newHouseCity + " " + leadItemsBean.newHouseArea + "  " + ((TextUtils.isEmpty(leadItemsBean.newHousePrice) ? "" : leadItemsBean.newHousePrice + "元/㎡")));
        } else {
            tvHouseState.setText(leadItemsBean.houseStateDesc);
            String name = leadItemsBean.gardenName;
            // Names longer than 7 characters are cut to their first 7 characters plus "...", so a
            // 10-character name shows 7 characters and then "...".
            if(!TextUtils.isEmpty(leadItemsBean.gardenName) && leadItemsBean.gardenName.length() > 7) {
                name = leadItemsBean.gardenName.substring(0,7) + "...";
            }
            // The price part depends on the state: salePrice with "万" for SALE, rentPrice with
            // "元/月" for RENT, the raw housePrice for RENT_SALE, and no price for any other state.
            if (TextUtils.equals(SeeRecordBeanV4.HousestateEnum.SALE.name(), leadItemsBean.houseState)) {
                tvHouseFormatName.setText(name + "  " + leadItemsBean.buildingName + leadItemsBean.roomNum + "  " + leadItemsBean.roomPattern + "  " + leadItemsBean.houseArea + "㎡  " + leadItemsBean.salePrice + "万");
            } else if (TextUtils.equals(SeeRecordBeanV4.HousestateEnum.RENT.name(), leadItemsBean.houseState)) {
                tvHouseFormatName.setText(name + "  " + leadItemsBean.buildingName + leadItemsBean.roomNum + "  " + leadItemsBean.roomPattern + "  " + leadItemsBean.houseArea + "㎡  " + leadItemsBean.rentPrice + "元/月");
            }else if (TextUtils.equals(SeeRecordBeanV4.HousestateEnum.RENT_SALE.name(), leadItemsBean.houseState)) {
                tvHouseFormatName.setText(name + "  " + leadItemsBean.buildingName + leadItemsBean.roomNum + "  " + leadItemsBean.roomPattern + "  " + leadItemsBean.houseArea + "㎡  " + leadItemsBean.housePrice);
            }  else {
                tvHouseFormatName.setText(name + "  " + leadItemsBean.buildingName + leadItemsBean.roomNum + "  " + leadItemsBean.roomPattern + "  " + leadItemsBean.houseArea + "㎡");
            }
        }
        if (!TextUtils.isEmpty(leadItemsBean.remark)) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注: " + leadItemsBean.remark);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        // The row is shown whenever intention is non-null, but the text displayed is
        // intentionDesc.
        if (leadItemsBean.intention != null) {
            llIntention.setVisibility(View.VISIBLE);
            View intention = View.inflate(context, R.layout.item_lead_comment, null);
            TextView tvDesc = (TextView) intention.findViewById(R.id.tv_desc);
            tvDesc.setText(leadItemsBean.intentionDesc);
            llIntention.addView(intention);
        } else {
            llIntention.setVisibility(View.GONE);
        }
        // The row is added only after it is fully filled, so it appears after any rows added
        // earlier for the same record.
        llhouses.addView(llHouse);
    }

}
