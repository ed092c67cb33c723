/*
 * Shows candidate houses for an appointment as rows with the garden name, a price formatted for
 * the house state given at construction, a description and a checkbox. The check state lives on
 * each HouseBean and is toggled per row by switchSelectedState. getCheckedList gathers the checked
 * beans in list order for the caller.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.widget.CheckBox;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.IAppointmentHouse;

import java.util.ArrayList;

public class ChooseAppointPkHouseAdapter extends RecyclerViewBaseAdapter<HouseBean> {
    private HouseState houseState;

    public ChooseAppointPkHouseAdapter(Context context, HouseState houseState) {
        super(context, R.layout.item_appointment_pk_house);
        this.houseState = houseState;
    }

    /**
     * Flips the item's flag and rebinds the row so its checkbox is set from the new value.
     */
    public void switchSelectedState(int postion) {
        HouseBean model = getItem(postion);
        model.setChecked(!model.isChecked());
        notifyItemChanged(postion);
    }

    /**
     * Returns a new list on every call, empty when there are no items. HouseBean objects are added
     * directly, so the result holds the adapter's own item objects.
     */
    public ArrayList<IAppointmentHouse> getCheckedList() {
        if (mObjects == null || mObjects.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<IAppointmentHouse> list = new ArrayList<>();
            for (HouseBean model :
                    mObjects) {
                if (model.isChecked()) {
                    list.add(model);
                }
            }
            return list;
        }
    }


    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        HouseBean item = getItem(position);
        holder.setText(R.id.tvName, item.getGardenName());
        holder.setText(R.id.tvPrice, AgentUtil.formatHousePrice(item, houseState, ""));
        holder.setText(R.id.tvdesc, AgentUtil.formatHouseListDesc(item));
        CheckBox checkBox = holder.getView(R.id.cbSelect);
        checkBox.setChecked(item.isChecked());
    }


}
