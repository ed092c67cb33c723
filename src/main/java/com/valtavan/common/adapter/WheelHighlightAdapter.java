package com.valtavan.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Wheel text adapter whose current row is drawn in the highlight colour.
 */
public abstract class WheelHighlightAdapter extends AbstractWheelTextAdapter {
    private static final int NORMAL_TEXT_COLOR = 0xFF585858;
    private static final int HIGHLIGHT_TEXT_COLOR = 0xFFFCB836;
    private int currentValue;

    protected WheelHighlightAdapter(Context context) {
        super(context);
    }

    /**
     * The row to highlight; the wheel has to be redrawn for it to show.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(index == currentValue ? HIGHLIGHT_TEXT_COLOR : NORMAL_TEXT_COLOR);
        }
        return view;
    }
}
