/*
 * Adds nothing to LinearLayout; its one constructor takes the context and attributes that layout
 * inflation supplies.
 */
package com.valtavan.xinpantong.ui.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 设置页的一行
 */
public class RowView extends LinearLayout {

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
