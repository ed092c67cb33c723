/*
 * Holds one list of IDisplay items and a starting index, both set through chained setters, and
 * puts them into a Bundle under ARG_DATALIST and ARG_CURRENT when prepareArguments runs.
 */
package briledex.com.avast.android.dialogs.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.List;

/**
 * Builder used to create dialog that lets user choose one option.
 */
public class WheelPickerOneBuilder extends BaseDialogBuilder<WheelPickerOneBuilder> {
	public static final String ARG_DATALIST = "dataList";
	public static final String ARG_CURRENT = "current";

	private List<? extends IDisplay> mObjects;
	/**
	 * Stays -1 unless setCurrent is called, and is stored as it is.
	 */
	private int selectIndex = -1;

	public WheelPickerOneBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> dialogType) {
		super(context, fragmentManager, dialogType);
	}

	@Override
	protected WheelPickerOneBuilder self() {
		return this;
	}

	@Override
	protected Bundle prepareArguments() {
		final Bundle args = new Bundle();

		// The list must implement Serializable or this cast throws ClassCastException; a null list
		// is stored as null.
		args.putSerializable(ARG_DATALIST, (Serializable) mObjects);
		args.putInt(ARG_CURRENT, selectIndex);
		return args;
	}

	public WheelPickerOneBuilder setDataList(List<IDisplay> objects) {
		mObjects = objects;
		return this;
	}

	public WheelPickerOneBuilder setCurrent(int selectIndex) {
		this.selectIndex = selectIndex;
		return this;
	}
}
