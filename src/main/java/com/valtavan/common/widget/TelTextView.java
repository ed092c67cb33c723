package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for a phone number; its owner sets what a tap does.
 */
public class TelTextView extends TextView {

    public TelTextView(Context context) {
        super(context);
    }

    public TelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
