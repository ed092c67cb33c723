package com.valtavan.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * A round red badge: a dot when empty, or a short count.
 */
public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(getResources().getColor(R.color.msg_view_bg));
        setBackgroundDrawable(background);
        setTextColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
    }
}
