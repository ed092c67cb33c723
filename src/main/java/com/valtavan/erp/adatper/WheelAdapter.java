// placeholder: owned by area houses
package com.valtavan.erp.adatper;

import android.content.Context;

import com.valtavan.common.adapter.WheelHighlightAdapter;

/**
 * Wheel rows of the given names, the current one highlighted (the picker fragments of the
 * change-status audit use it).
 */
public class WheelAdapter extends WheelHighlightAdapter {
    private final String[] names;

    public WheelAdapter(Context context, String[] names, int current) {
        super(context);
        this.names = names;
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
