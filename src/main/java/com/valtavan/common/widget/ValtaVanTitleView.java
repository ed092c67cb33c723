/*
 * A vertical LinearLayout that builds its two TextViews in code: a bold 16sp title above a 12sp
 * content line, each coloured from the app's colour resources. setTitle and setContent only change
 * their text.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * A title line over a smaller content line, both centred.
 */
public class ValtaVanTitleView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;

    public ValtaVanTitleView(Context context) {
        this(context, null);
    }

    public ValtaVanTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Centres the pair of lines inside the layout; each TextView's own gravity centres its
        // text within its line.
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(getResources().getColor(R.color.title_view_title));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentView.setTextColor(getResources().getColor(R.color.title_view_content));
        contentView.setGravity(Gravity.CENTER);
        addView(contentView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
