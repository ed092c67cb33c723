/*
 * Shows houses that can be added to an appointment, each with a checkbox. The box is ticked when
 * the house's id appears either in a list of already selected HouseBeans or in a list of id
 * strings. Prices are formatted for the HouseState named by houseSatte, which defaults to "SALE".
 * Both lists are held by reference and only read, so changes to them appear the next time a row is
 * drawn.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.HouseState;

import java.util.ArrayList;
import java.util.List;

public class AppointmentHouseAdapter extends CustomerListAdapter<HouseBean> {
    private List<HouseBean> selectedHouseBeanList = new ArrayList<>();
    private ArrayList<String> houseIdList;
    private boolean isAddedHouse;
    private boolean isSelected;
    /**
     * This must be the name of a HouseState constant, because HouseState.valueOf throws
     * IllegalArgumentException for any other string while a row is drawn.
     */
    private String houseSatte = "SALE";

    public AppointmentHouseAdapter(Context context, int itemLayoutId, ArrayList<String> houseIdList) {
        super(context, itemLayoutId);
        this.houseIdList = houseIdList;
    }

    public void setHouseState(String houseSatte) {
        this.houseSatte = houseSatte;
    }

    public void setSelectedList(List<HouseBean> houseIdList) {
        this.selectedHouseBeanList = houseIdList;

    }

    public void setAddedHouseList(ArrayList<String> houseIdList) {
        this.houseIdList = houseIdList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are reused through the Holder stored as the view's tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_appointment_house, null);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvHouseFloat = (TextView) convertView.findViewById(R.id.tvHouseFloat);
            holder.tvRoomNumber = (TextView) convertView.findViewById(R.id.tvRoomNumber);
            holder.tvHouseFormat = (TextView) convertView.findViewById(R.id.tvHouseFormat);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tvArea);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        HouseBean houseBean = getItem(position);
        holder.tvName.setText(houseBean.getGardenName());
        holder.tvPrice.setText(houseBean.getFormatPrice(HouseState.valueOf(houseSatte)));
        holder.tvHouseFloat.setText(houseBean.getBuildingName());
        holder.tvRoomNumber.setText(houseBean.getRoomNumber() + "室");
        holder.tvHouseFormat.setText(houseBean.getFormatHouse2());
        holder.tvArea.setText(houseBean.getFormatArea());
        //判断是否是已选房源
        if (selectedHouseBeanList != null && selectedHouseBeanList.size() > 0) {
            for (int i = 0; i < selectedHouseBeanList.size(); i++) {
                HouseBean tempBean = selectedHouseBeanList.get(i);
                // TextUtils.equals treats two null ids as equal, so a house without an id matches
                // a selected bean that also has none.
                if (TextUtils.equals(houseBean.getId(), tempBean.getId())) {
                    isSelected = true;
                }
            }
        }
        //判断是否是新添房源
        if (houseIdList != null && houseIdList.size() > 0) {
            for (int i = 0; i < houseIdList.size(); i++) {
                String id = houseIdList.get(i);
                if (TextUtils.equals(houseBean.getId(), id)) {
                    isAddedHouse = true;
                }
            }
        }
        //满足以上任一条件是选中状态
        if (isAddedHouse || isSelected) {
            isAddedHouse = false;
            isSelected = false;
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
        return convertView;
    }

    /**
     * Caches one row's views so that reused rows skip the lookups.
     */
    class Holder {
        TextView tvName;
        TextView tvHouseFloat;
        TextView tvPrice;
        TextView tvRoomNumber;
        TextView tvHouseFormat;
        TextView tvArea;
        CheckBox cbSelect;
    }
}
