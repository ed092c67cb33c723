/*
 * Shows a dialog with two linked wheels, an area and its sub-areas, filled from lists passed in
 * the fragment arguments. initDialogListener reads those lists and optional starting positions,
 * then keeps the sub-area wheel in step with the area wheel by swapping in the chosen area's
 * subArea list. The OK button reports the selected area and sub-area with mRequestCode to each
 * registered WheelPickerTwoListener, and the cancel button reports only the request code. Both
 * buttons then dismiss the dialog.
 */
package com.valtavan.erp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.aigestudio.wheelpicker.WheelPicker;
import com.louxun.brokerNew.R;
import com.valtavan.erp.model.AllDistrictBean;
import com.valtavan.erp.model.DistrictBean;

import java.util.List;

import briledex.com.avast.android.dialogs.core.BaseDialogFragment;
import briledex.com.avast.android.dialogs.core.WheelPickerTwoBuilder;
import briledex.com.avast.android.dialogs.core.WheelPickerTwoListener;

/**
 * 用于选择出一个2级集合的wheelPickerDialog
 */
public class CityAreaFragment extends BaseDialogFragment {


    /**
     * Sub-area list currently on the second wheel; it is replaced whenever the area wheel moves,
     * so the OK handler indexes into the same list the user sees.
     */
    List<DistrictBean> subAreaDataList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_area;
    }

    /**
     * Narrows the base class listener lookup to WheelPickerTwoListener, the type both buttons
     * report to.
     */
    protected List<WheelPickerTwoListener> getDialogListeners() {
        return getDialogListeners(WheelPickerTwoListener.class);
    }

    public CityAreaFragment() {
        super();
    }

    public static WheelPickerTwoBuilder createBuilder(Context contex, FragmentManager fragmentManager) {
        return new WheelPickerTwoBuilder(contex, fragmentManager, CityAreaFragment.class);
    }

    @Override
    public void initDialogListener(Dialog dialog) {
        final WheelPicker areaWheelPicker = (WheelPicker) dialog.findViewById(R.id.wp_area);
        final WheelPicker subAreaWheelPicker = (WheelPicker) dialog.findViewById(R.id.wp_sub_area);

        Bundle bundle = getArguments();
        // The lists come back from the arguments through unchecked casts to the types they are
        // used as.
        final List<AllDistrictBean> districtList = (List<AllDistrictBean>) bundle.getSerializable("alldistrict_datalist");
        final List<AllDistrictBean> areaDataList = (List<AllDistrictBean>) bundle.getSerializable("area_datalist");
        subAreaDataList = (List<DistrictBean>) bundle.getSerializable("sub_area_datalist");

        areaWheelPicker.setData(areaDataList);
        subAreaWheelPicker.setData(subAreaDataList);

        //得到标识的选中的下标
        int bedroomCurrent = bundle.getInt("area_current", -1);
        int livingroomCurrent = bundle.getInt("sub_area_current", -1);
        if (bedroomCurrent != -1)
            areaWheelPicker.setSelectedItemPosition(bedroomCurrent);
        if (livingroomCurrent != -1)
            subAreaWheelPicker.setSelectedItemPosition(livingroomCurrent);

        areaWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Looks up the newly selected area in districtList by the wheel's current position
                // and shows its subArea list. Storing that list in subAreaDataList keeps the OK
                // lookup aligned: picking position 2 makes both the second wheel and the field
                // hold districtList.get(2).subArea.
                AllDistrictBean allDistrictBean = districtList.get(areaWheelPicker.getCurrentItemPosition());
                subAreaDataList = allDistrictBean.subArea;
                subAreaWheelPicker.setData(allDistrictBean.subArea);
            }
        });

        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener gets the pair read at click time. With no listeners nothing is
                // reported, but the dialog still closes.
                for (WheelPickerTwoListener listener : getDialogListeners()) {
                    AllDistrictBean area = areaDataList.get(areaWheelPicker.getCurrentItemPosition());
                    DistrictBean subArea = subAreaDataList.get(subAreaWheelPicker.getCurrentItemPosition());
                    listener.onTwoWheelOk(mRequestCode, area, subArea);
                }
                CityAreaFragment.this.dismiss();
            }
        });

        final Button btnCance = (Button) dialog.findViewById(R.id.btnCancel);
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WheelPickerTwoListener listener : getDialogListeners()) {
                    listener.onTwoWheelCancel(mRequestCode);
                }
                CityAreaFragment.this.dismiss();
            }
        });

    }
}
