package com.valtavan.xinpantong.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups that can also attach a click listener, and the root view of a fragment kept across
 * onCreateView calls.
 */
public class ViewUtility {

    public static View findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View findViewById(View parent, int id, View.OnClickListener listener) {
        View view = parent.findViewById(id);
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    public static View findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findViewById(Activity activity, int id, View.OnClickListener listener) {
        View view = activity.findViewById(id);
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Inflates layoutId the first time; later calls return the same root view, detached from its
     * old parent so the fragment can attach it again.
     */
    public static View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
                                    View rootView, int layoutId) {
        if (rootView == null) {
            return inflater.inflate(layoutId, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
