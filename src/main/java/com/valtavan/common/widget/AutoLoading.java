package com.valtavan.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows a loading, an error/empty or a custom layout in place of a content view. The content is
 * wrapped once in a frame that holds the state layouts above it; a later box made for the same
 * view takes that frame over. The retry button of the error layout (and of custom layouts that
 * carry one) has the id exception_button and goes to the listener set with setClickListener.
 */
public class AutoLoading {
    private final Context context;
    private final View targetView;
    private final boolean hideTarget;
    private final ViewGroup container;
    private final View loadingView;
    private final View exceptionView;
    private final Map<String, View> customViews = new LinkedHashMap<String, View>();
    private View.OnClickListener clickListener;

    public AutoLoading(Context context, View targetView) {
        this(context, targetView, false);
    }

    /**
     * @param hideTarget true hides the content while a state layout shows, for content that would
     *                   otherwise still take touches or show through (a refresh layout, a scroll
     *                   view); false lays the state layouts over it
     */
    public AutoLoading(Context context, View targetView, boolean hideTarget) {
        this.context = context;
        this.targetView = targetView;
        this.hideTarget = hideTarget;
        this.container = wrap(targetView);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.auto_loading_loading, container, false);
        exceptionView = inflater.inflate(R.layout.auto_loading_exception, container, false);
        addStateView(loadingView);
        addStateView(exceptionView);
    }

    private ViewGroup wrap(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null && parent.getId() == R.id.auto_loading_container) {
            // An earlier box wrapped this view: drop its layouts and use its frame.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) != target) {
                    parent.removeViewAt(i);
                }
            }
            return parent;
        }
        if (parent == null) {
            // Not attached yet: the layouts go into the view itself.
            return (ViewGroup) target;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.setId(R.id.auto_loading_container);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeViewAt(index);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, lp);
        return frame;
    }

    private void addStateView(View view) {
        view.setVisibility(View.GONE);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void show(View shown) {
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
        exceptionView.setVisibility(shown == exceptionView ? View.VISIBLE : View.GONE);
        for (View custom : customViews.values()) {
            custom.setVisibility(shown == custom ? View.VISIBLE : View.GONE);
        }
        if (targetView != container) {
            targetView.setVisibility(shown == null || !hideTarget ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showLoadingLayout() {
        show(loadingView);
    }

    public void showExceptionLayout() {
        show(exceptionView);
    }

    /**
     * Hides every state layout, leaving the content.
     */
    public void hideAll() {
        show(null);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        setButtonListener(exceptionView);
        for (View custom : customViews.values()) {
            setButtonListener(custom);
        }
    }

    private void setButtonListener(View view) {
        View button = view.findViewById(R.id.exception_button);
        if (button != null) {
            button.setOnClickListener(clickListener);
        }
    }

    /**
     * Fills the error layout: message, icon, and whether the retry button shows. The layout shows
     * with showExceptionLayout.
     */
    public void setEmptyData(String message, int iconResId, boolean showButton) {
        setEmptyDataAndDes(message, null, iconResId, showButton);
    }

    /**
     * As setEmptyData, with a second, smaller line under the message.
     */
    public void setEmptyDataAndDes(String message, String des, int iconResId, boolean showButton) {
        ((TextView) exceptionView.findViewById(R.id.exception_message)).setText(message);
        TextView desView = (TextView) exceptionView.findViewById(R.id.exception_des);
        desView.setText(des);
        desView.setVisibility(des == null ? View.GONE : View.VISIBLE);
        ((ImageView) exceptionView.findViewById(R.id.exception_icon)).setImageResource(iconResId);
        exceptionView.findViewById(R.id.exception_button).setVisibility(showButton ? View.VISIBLE : View.GONE);
    }

    public void setExceptionButtonText(String text) {
        ((TextView) exceptionView.findViewById(R.id.exception_button)).setText(text);
    }

    public void addCustomView(View customView, String tag) {
        customViews.put(tag, customView);
        addStateView(customView);
        if (clickListener != null) {
            setButtonListener(customView);
        }
    }

    public View findCustomViewByTag(String tag) {
        return customViews.get(tag);
    }

    public void showCustomView(String tag) {
        View custom = customViews.get(tag);
        if (custom != null) {
            show(custom);
        }
    }
}
