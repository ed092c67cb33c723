package com.valtavan.erp.adatper;

import android.content.Context;

import com.valtavan.common.adapter.WheelHighlightAdapter;

/**
 * 滚轮的文字适配器，当前项高亮。
 */
public class WheelAdapter extends WheelHighlightAdapter {
    private final String[] items;

    public WheelAdapter(Context context, String[] items, int current) {
        super(context);
        this.items = items;
        setCurrentValue(current);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }
}
