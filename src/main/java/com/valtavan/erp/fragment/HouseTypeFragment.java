/*
 * A dialog with four wheel pickers for bedroom, living room, bathroom and kitchen values. The four
 * data lists and optional starting positions are read from the arguments. OK joins the four
 * selected strings with commas and passes the result, with mRequestCode, to every
 * WheelPickerFourListener. Cancel notifies the same listeners. Both buttons dismiss the dialog
 * after all listeners have been called.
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

import java.util.List;

import briledex.com.avast.android.dialogs.core.BaseDialogFragment;
import briledex.com.avast.android.dialogs.core.WheelPickerFourBuilder;
import briledex.com.avast.android.dialogs.core.WheelPickerFourListener;

public class HouseTypeFragment extends BaseDialogFragment {

	/**
	 * The builder is given this class, so the dialog it shows is a HouseTypeFragment.
	 */
	public static WheelPickerFourBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new WheelPickerFourBuilder(context, fragmentManager, HouseTypeFragment.class);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_house_type;
	}

	/**
	 * Returns only the registered listeners that implement WheelPickerFourListener.
	 */
	protected List<WheelPickerFourListener> getDialogListeners() {
		return getDialogListeners(WheelPickerFourListener.class);
	}

	@Override
	public void initDialogListener(Dialog pDialog) {
		
		final WheelPicker bedroomWheelPicker = (WheelPicker)pDialog.findViewById(R.id.wp_bedroom);
		final WheelPicker livingroomWheelPicker = (WheelPicker)pDialog.findViewById(R.id.wp_livingroom);
		final WheelPicker bathroomWheelPicker = (WheelPicker)pDialog.findViewById(R.id.wp_bathroomroom);
		final WheelPicker kitchenWheelPicker = (WheelPicker)pDialog.findViewById(R.id.wp_kitchen);
		
		// 传入数据
		Bundle arguments = getArguments();
		// Each list must be present under its key; the OK handler indexes into these same lists
		// with the pickers' positions.
		final List<String> bedroomDataList = (List<String>)arguments.getSerializable("bedroom_datalist");
		final List<String> livingroomDataList = (List<String>)arguments.getSerializable("livingroom_datalist");
		final List<String> bathroomDataList = (List<String>)arguments.getSerializable("bathroom_datalist");
		final List<String> kitchenDataList = (List<String>)arguments.getSerializable("kitchen_datalist");
		
		bedroomWheelPicker.setData(bedroomDataList);
		livingroomWheelPicker.setData(livingroomDataList);
		bathroomWheelPicker.setData(bathroomDataList);
		kitchenWheelPicker.setData(kitchenDataList);
		
		// 设置默认值
		int bedroomCurrent = arguments.getInt("bedroom_current", -1);
		// -1 means the key is missing, and that picker keeps its own initial position.
		int livingroomCurrent = arguments.getInt("livingroom_current", -1);
		int batnroomCurrent = arguments.getInt("bathroom_current", -1);
		int kitchenCurrent = arguments.getInt("kitchen_current", -1);
		if(bedroomCurrent != -1){
			bedroomWheelPicker.setSelectedItemPosition(bedroomCurrent);
		}
		if(livingroomCurrent != -1){
			livingroomWheelPicker.setSelectedItemPosition(livingroomCurrent);
		}
		if(batnroomCurrent != -1){
			bathroomWheelPicker.setSelectedItemPosition(batnroomCurrent);
		}
		if(kitchenCurrent != -1){
			kitchenWheelPicker.setSelectedItemPosition(kitchenCurrent);
		}
		
		Button btnOk = (Button) pDialog.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (WheelPickerFourListener listener : getDialogListeners()) {
					// 传入的值拼接起来
					String houseType = bedroomDataList.get(bedroomWheelPicker.getCurrentItemPosition())+ ","
								+ livingroomDataList.get(livingroomWheelPicker.getCurrentItemPosition())+ ","
								+ bathroomDataList.get(bathroomWheelPicker.getCurrentItemPosition())+ ","
								+ kitchenDataList.get(kitchenWheelPicker.getCurrentItemPosition());
					
					listener.onFourWheelOk(mRequestCode,houseType);
				}
				// Called after every listener has run, so each one sees the dialog still open.
				dismiss();
			}
		});
		Button btnCance = (Button) pDialog.findViewById(R.id.btnCancel);
		btnCance.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (WheelPickerFourListener listener : getDialogListeners()) {
					// Listeners receive only the request code, with no selection.
					listener.onFourWheelCancel(mRequestCode);
				}
				dismiss();
			}
		});
	}

}
