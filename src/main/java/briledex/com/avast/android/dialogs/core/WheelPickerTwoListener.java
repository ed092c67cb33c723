package briledex.com.avast.android.dialogs.core;

import com.valtavan.erp.model.AllDistrictBean;
import com.valtavan.erp.model.DistrictBean;

/**
 * Callbacks of the area / sub-area picker: the chosen pair, or cancel.
 */
public interface WheelPickerTwoListener {

    void onTwoWheelOk(int requestCode, AllDistrictBean area, DistrictBean subArea);

    void onTwoWheelCancel(int requestCode);
}
