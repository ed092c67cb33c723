/*
 * Binds appointment lead properties into RecyclerView rows: a one-line house summary, a state
 * badge, an optional remark and an optional intention label. onBindItemHolder picks the summary
 * form from which fields are set: a listed house when houseId is present, a new-house project when
 * newHouseId is present, a custom project with only a name, or nothing at all. Every view the
 * method can hide is explicitly shown or hidden on each bind, because holders are reused across
 * positions.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.IntentionEnum;
import com.valtavan.port.model.ModelWrapper;

public class ReverseHouseAdapter extends RecyclerViewBaseAdapter<ModelWrapper.AppointmentLeadProperty> {
    public ReverseHouseAdapter(Context mContext) {
        super(mContext, R.layout.item_reverse_house);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ModelWrapper.AppointmentLeadProperty model = getItem(position);
        TextView tv_type = holder.getView(R.id.tv_house_state);
        // Reset to visible first because an earlier bind of this holder may have hidden the badge
        // in the empty branch below.
        holder.setVisible(R.id.tv_house_state, true);
        if (!TextUtils.isEmpty(model.houseId)) {
            String gardenName = model.gardenName;
            // Long garden names are cut to their first 7 characters plus an ellipsis; a
            // 10-character name keeps 7 characters followed by ..., while names of 7 or fewer stay
            // whole.
            if (!TextUtils.isEmpty(model.gardenName) && model.gardenName.length() > 7) {
                gardenName = model.gardenName.substring(0, 7) + "...";
            }
            // houseState is compared with enum names: SALE shows salePrice, RENT shows rentPrice,
            // RENT_SALE shows housePrice, and any other or null state ends the line at the area.
            if (TextUtils.equals(HouseState.SALE.name(), model.houseState)) {
                holder.setText(R.id.tv_house_format, gardenName + "  " + model.buildingName + model.roomNum + "  " + model.roomPattern + "  " + model.houseArea + "㎡" + "  " + model.salePrice);
            } else if (TextUtils.equals(HouseState.RENT.name(), model.houseState)) {
                holder.setText(R.id.tv_house_format, gardenName + "  " + model.buildingName + model.roomNum + "  " + model.roomPattern + "  " + model.houseArea + "㎡" + "  " + model.rentPrice);
            } else if (TextUtils.equals(HouseState.RENT_SALE.name(), model.houseState)) {
                holder.setText(R.id.tv_house_format, gardenName + "  " + model.buildingName + model.roomNum + "  " + model.roomPattern + "  " + model.houseArea + "㎡" + "  " + model.housePrice);
            } else {
                holder.setText(R.id.tv_house_format, gardenName + "  " + model.buildingName + model.roomNum + "  " + model.roomPattern + "  " + model.houseArea + "㎡");
            }
            tv_type.setText(model.houseStateDesc);
            tv_type.setBackgroundResource(R.drawable.shape_see_house_sale);
        } else {
            if (!TextUtils.isEmpty(model.newHouseId)) {
                // The per-square-metre price suffix is added only when newHousePrice is non-empty,
                // so a missing price leaves no unit on its own.
                holder.setText(R.id.tv_house_format, model.newHouse + "  " + model.newHouseCity + " " + model.newHouseArea + "  " + (TextUtils.isEmpty(model.newHousePrice) ? "" : model.newHousePrice + "元/㎡"));
                tv_type.setText("新");
                tv_type.setBackgroundResource(R.drawable.shape_see_house_new);
            } else {
                // 自定义楼盘
                if (!TextUtils.isEmpty(model.newHouse)) {
                    holder.setText(R.id.tv_house_format, model.newHouse);
                    tv_type.setText("新");
                    tv_type.setBackgroundResource(R.drawable.shape_see_house_new);
                } else {
                    holder.setText(R.id.tv_house_format, "");
                    // With no house id, no new-house id and no project name, the summary is
                    // cleared and the badge hidden.
                    holder.setVisible(R.id.tv_house_state, false);
                }
            }
        }
        if (TextUtils.isEmpty(model.remark)) {
            holder.setVisible(R.id.tv_remark, false);
        } else {
            holder.setVisible(R.id.tv_remark, true);
            holder.setText(R.id.tv_remark, "备注: " + model.remark);
        }
        if (TextUtils.isEmpty(model.leadIntention)) {
            holder.setVisible(R.id.tv_intent, false);
        } else {
            // An intention id that IntentionEnum does not recognise hides the label rather than
            // showing raw text.
            IntentionEnum intentionEnum = IntentionEnum.getEnumById(model.leadIntention);
            if (intentionEnum != null) {
                holder.setVisible(R.id.tv_intent, true);
                holder.setText(R.id.tv_intent, intentionEnum.getDesc());
            } else {
                holder.setVisible(R.id.tv_intent, false);
            }
        }
    }
}
