// Stand-in for the avast android-styled-dialogs library (the copy the project vendors under briledex):
// the base builder and the support-library DialogFragment that the project's wheel-picker dialogs build on.
package briledex.com.avast.android.dialogs.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.louxun.brokerNew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen showing the subclass's layout. The subclass wires the views
 * in initDialogListener and reports to the listeners that getDialogListeners finds: the target
 * fragment and the activity, whichever implements the listener type.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected int mRequestCode;

    public abstract int getLayoutId();

    public abstract void initDialogListener(Dialog dialog);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Fragment target = getTargetFragment();
        if (target != null) {
            mRequestCode = getTargetRequestCode();
        } else if (getArguments() != null) {
            mRequestCode = getArguments().getInt(BaseDialogBuilder.ARG_REQUEST_CODE, 0);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initDialogListener(dialog);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        List<T> listeners = new ArrayList<T>();
        Fragment target = getTargetFragment();
        if (target != null && listenerInterface.isAssignableFrom(target.getClass())) {
            listeners.add((T) target);
        }
        if (getActivity() != null && listenerInterface.isAssignableFrom(getActivity().getClass())) {
            listeners.add((T) getActivity());
        }
        return listeners;
    }
}
