/*
 * Gathers three lists and two starting indexes, then writes them all to a Bundle in
 * prepareArguments. The lists are the AllDistrictBean list plus the area and sub-area string
 * lists. The district list has its own setter, separate from setDataList, so either setter may be
 * skipped, and the matching keys then hold null.
 */
package briledex.com.avast.android.dialogs.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.valtavan.erp.model.AllDistrictBean;

import java.io.Serializable;
import java.util.List;

/**
 * Builder used to create dialog with two wheel pickers (area and sub-area).
 */
public class WheelPickerTwoBuilder extends BaseDialogBuilder<WheelPickerTwoBuilder> {
	public static final String ALLDISTRICT_DATALIST = "alldistrict_datalist";
	public static final String AREA_DATALIST = "area_datalist";
	public static final String AREA_CURRENT = "area_current";
	public static final String SUB_AREA_DATALIST = "sub_area_datalist";
	public static final String SUB_AREA_CURRENT = "sub_area_current";
	private List<String> mAreaObjects;
	/**
	 * Both indexes default to -1 and are written unchanged if setCurrent is never called.
	 */
	int areaSelectIndex = -1;

	private List<String> mSubAreaObjects;
	int subAreaSelectIndex = -1;

	private List<AllDistrictBean> districtList;

	public WheelPickerTwoBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> dialogType) {
		super(context, fragmentManager, dialogType);
	}

	@Override
	protected WheelPickerTwoBuilder self() {
		return this;
	}

	@Override
	protected Bundle prepareArguments() {
		final Bundle args = new Bundle();

		// All three casts need Serializable list instances; a list that does not implement it
		// throws ClassCastException here.
		args.putSerializable(ALLDISTRICT_DATALIST, (Serializable) districtList);
		args.putSerializable(AREA_DATALIST, (Serializable) mAreaObjects);
		args.putSerializable(SUB_AREA_DATALIST, (Serializable) mSubAreaObjects);
		args.putInt(AREA_CURRENT, areaSelectIndex);
		args.putInt(SUB_AREA_CURRENT, subAreaSelectIndex);
		return args;
	}

	public WheelPickerTwoBuilder setAllDistrictData(List<AllDistrictBean> districtList) {
		this.districtList = districtList;
		return this;
	}

	/**
	 * Raw List parameters are assigned to the List<String> fields unchecked, so any element type
	 * compiles.
	 */
	public WheelPickerTwoBuilder setDataList(List areaObjects, List subAreaObjects) {
		mAreaObjects = areaObjects;
		mSubAreaObjects = subAreaObjects;
		return this;
	}

	/**
	 * The indexes are stored without any check against the sizes of the lists.
	 */
	public WheelPickerTwoBuilder setCurrent(int areaSelectIndex, int subAreaSelectIndex) {
		this.areaSelectIndex = areaSelectIndex;
		this.subAreaSelectIndex = subAreaSelectIndex;
		return this;
	}
}
