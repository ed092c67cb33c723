package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A short, non-scrolling list: every row of the adapter is added as a child, for use inside
 * another list's row.
 */
public class LinearLayoutListView extends LinearLayout {

    public LinearLayoutListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces all rows with the adapter's.
     */
    public void setmAdapter(LinearLayoutAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
    }
}
