package briledex.com.avast.android.dialogs.core;

import com.valtavan.callback.IDisplay;

/**
 * Callbacks of the one-wheel picker: the chosen entry, or cancel.
 */
public interface WheelPickerOneListener {

    void onSingleWheelOk(int requestCode, IDisplay value);

    void onSingleWheelCancel(int requestCode);
}
