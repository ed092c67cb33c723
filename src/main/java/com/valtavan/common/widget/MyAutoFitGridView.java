package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, when its height is wrap_content, is as tall as all its rows, for use inside a
 * scrolling parent or a popup.
 */
public class MyAutoFitGridView extends GridView {

    public MyAutoFitGridView(Context context) {
        super(context);
    }

    public MyAutoFitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoFitGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getmNumColumns() {
        return getNumColumns();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
