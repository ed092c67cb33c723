/*
 * Runs the same selection flow as the HouseBean chooser, but over XFAppointHouseItem items. Each
 * row shows the name, the average price with a per-square-metre unit, and the city and county,
 * with a checkbox bound to the item's checked flag. switchSelectedState toggles one row, and
 * getCheckedList returns the checked items in list order.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.widget.CheckBox;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;

import java.util.ArrayList;

public class ChooseAppointXFHouseAdapter extends RecyclerViewBaseAdapter<ModelWrapper.XFAppointHouseItem> {


    public ChooseAppointXFHouseAdapter(Context context) {
        super(context, R.layout.item_appointment_pk_house);
    }

    public void switchSelectedState(int postion) {
        ModelWrapper.XFAppointHouseItem model = getItem(postion);
        model.setChecked(!model.isChecked());
        notifyItemChanged(postion);
    }

    /**
     * Builds a fresh list on each call, empty when the adapter has no items; its entries are the
     * adapter's own item objects.
     */
    public ArrayList<IAppointmentHouse> getCheckedList() {
        if (mObjects == null || mObjects.size() == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<IAppointmentHouse> list = new ArrayList<>();
            for (ModelWrapper.XFAppointHouseItem model :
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
        ModelWrapper.XFAppointHouseItem item = getItem(position);
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvPrice, item.avgPrice + "元/㎡");
        // City and county are joined by AgentUtil.joinStr with a two-space separator.
        holder.setText(R.id.tvdesc, AgentUtil.joinStr("  ", item.cityName, item.countyName));
        CheckBox checkBox = holder.getView(R.id.cbSelect);
        checkBox.setChecked(item.isChecked());
    }


}
