/*
 * Feeds a string array to a highlighting wheel; the wheel's count and texts come straight from
 * that array.
 */
package com.valtavan.erp.adatper;

import android.content.Context;

import com.valtavan.common.adapter.WheelHighlightAdapter;

/**
 * Wheel of the given names; the row at current is highlighted.
 */
public class WheelAdapter extends WheelHighlightAdapter {
    private final String[] names;

    public WheelAdapter(Context context, String[] names, int current) {
        super(context);
        this.names = names;
        // The array is kept as passed, not copied, so later changes to it show in the wheel. An
        // index outside 0 to length-1 throws.
        setCurrentValue(current);
    }

    @Override
    public int getItemsCount() {
        return names.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return names[index];
    }
}
