/*
 * Collects four option lists and four starting indexes through chained setters, then packs them
 * into a Bundle when prepareArguments is called. Each list is stored with putSerializable and each
 * index with putInt, under the public key constants. The setters only assign fields, so they may
 * run in any order and the last call wins. Both setters must run before prepareArguments, which
 * reads the fields at that moment.
 */
package briledex.com.avast.android.dialogs.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import java.io.Serializable;
import java.util.List;

/**
 * Builder used to create dialog with four wheel pickers.
 */
public class WheelPickerFourBuilder extends BaseDialogBuilder<WheelPickerFourBuilder> {
	/**
	 * Public keys that pair each list with its index; kitchenroomSelectIndex is stored under
	 * KITCHEN_CURRENT.
	 */
	public static final String BEDROOM_DATALIST = "bedroom_datalist";
	public static final String BEDROOM_CURRENT = "bedroom_current";
	public static final String LIVINGROOM_DATALIST = "livingroom_datalist";
	public static final String LIVINGROOM_CURRENT = "livingroom_current";
	public static final String BATHROOM_DATALIST = "bathroom_datalist";
	public static final String BATHROOM_CURRENT = "bathroom_current";
	public static final String KITCHEN_DATALIST = "kitchen_datalist";
	public static final String KITCHEN_CURRENT = "kitchen_current";
	private List<String> mBedroomObjects;
	/**
	 * Each index defaults to -1 and is written to the Bundle unchanged if setCurrent is never
	 * called.
	 */
	int bedroomSelectIndex = -1;

	private List<String> mLivingroomObjects;
	int livingroomSelectIndex = -1;

	private List<String> mBathroomObjects;
	int bathroomSelectIndex = -1;

	private List<String> mKitchenObjects;
	int kitchenroomSelectIndex = -1;

	public WheelPickerFourBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> dialogType) {
		super(context, fragmentManager, dialogType);
	}

	@Override
	protected WheelPickerFourBuilder self() {
		return this;
	}

	@Override
	protected Bundle prepareArguments() {
		final Bundle args = new Bundle();

		// Each list is cast to Serializable, so a list type that does not implement it, unlike
		// ArrayList, throws ClassCastException here. A null list passes the cast and is stored as
		// null.
		args.putSerializable(BEDROOM_DATALIST, (Serializable) mBedroomObjects);
		args.putSerializable(LIVINGROOM_DATALIST, (Serializable) mLivingroomObjects);
		args.putSerializable(BATHROOM_DATALIST, (Serializable) mBathroomObjects);
		args.putSerializable(KITCHEN_DATALIST, (Serializable) mKitchenObjects);
		args.putInt(BEDROOM_CURRENT, bedroomSelectIndex);
		args.putInt(LIVINGROOM_CURRENT, livingroomSelectIndex);
		args.putInt(BATHROOM_CURRENT, bathroomSelectIndex);
		args.putInt(KITCHEN_CURRENT, kitchenroomSelectIndex);
		return args;
	}

	/**
	 * Raw List parameters let any element type compile, even though the fields are declared as
	 * List<String>.
	 */
	public WheelPickerFourBuilder setDataList(List bedroomObjects, List livingroomObjects, List bathroomObjects, List kitchenObjects) {
		mBedroomObjects = bedroomObjects;
		mLivingroomObjects = livingroomObjects;
		mBathroomObjects = bathroomObjects;
		mKitchenObjects = kitchenObjects;

		return this;
	}

	public WheelPickerFourBuilder setCurrent(int bedroomSelectIndex, int livingroomSelectIndex, int bathroomSelectIndex, int kitchenroomSelectIndex) {
		this.bedroomSelectIndex = bedroomSelectIndex;
		this.livingroomSelectIndex = livingroomSelectIndex;
		this.bathroomSelectIndex = bathroomSelectIndex;
		this.kitchenroomSelectIndex = kitchenroomSelectIndex;
		return this;
	}
}
