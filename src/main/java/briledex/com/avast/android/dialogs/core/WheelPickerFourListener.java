package briledex.com.avast.android.dialogs.core;

/**
 * Callbacks of the house type picker: "bedroom,living room,bathroom,kitchen", or cancel.
 */
public interface WheelPickerFourListener {

    void onFourWheelOk(int requestCode, String houseType);

    void onFourWheelCancel(int requestCode);
}
