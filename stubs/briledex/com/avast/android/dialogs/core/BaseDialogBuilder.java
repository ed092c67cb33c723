// Stand-in for the avast android-styled-dialogs library (the copy the project vendors under briledex):
// the base builder and the support-library DialogFragment that the project's wheel-picker dialogs build on.
package briledex.com.avast.android.dialogs.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Builds a BaseDialogFragment of the given class from the arguments a subclass prepares, and shows
 * it. The request code travels in the arguments, so the dialog's listeners can tell dialogs apart.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    public static final String ARG_REQUEST_CODE = "request_code";
    public static final String DEFAULT_TAG = "briledex_dialog";

    protected final Context mContext;
    protected final FragmentManager mFragmentManager;
    protected final Class<? extends BaseDialogFragment> mClass;

    private Fragment mTargetFragment;
    private int mRequestCode = -1;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> dialogClass) {
        mContext = context.getApplicationContext();
        mFragmentManager = fragmentManager;
        mClass = dialogClass;
    }

    protected abstract T self();

    protected abstract Bundle prepareArguments();

    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    /**
     * The fragment that gets the dialog's callbacks instead of the activity, when it implements the
     * listener.
     */
    public T setTargetFragment(Fragment fragment, int requestCode) {
        mTargetFragment = fragment;
        mRequestCode = requestCode;
        return self();
    }

    public BaseDialogFragment show() {
        Bundle args = prepareArguments();
        args.putInt(ARG_REQUEST_CODE, mRequestCode);
        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        if (mTargetFragment != null) {
            fragment.setTargetFragment(mTargetFragment, mRequestCode);
        }
        fragment.show(mFragmentManager, DEFAULT_TAG);
        return fragment;
    }
}
