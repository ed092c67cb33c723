/*
 * Lays out a label and a value side by side, inflated into a RelativeLayout and styled from XML
 * attributes. initView reads the label, the value, their colours and pixel sizes, an optional
 * fixed label width and a multi-line flag, then applies them to the two TextViews. The setters and
 * getters act on those same TextViews. The setters ignore empty input, so the previous text stays.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * 水平按序排列两段文字控件
 */
public class HorizontalTwoText extends RelativeLayout {

    private TextView tvLabel;
    private TextView tvText;
    private String label;
    private int labelColor;
    private int labelSize;
    private String text = "";
    private int textColor;
    private int textSize;

    /**
     * 设置显示label的空间宽度
     */
    private int mLabelWidth;
    /**
     * 显示文字区域是否显示多行
     */
    private boolean multiLine;

    public HorizontalTwoText(Context context) {
        this(context, null);
    }

    public HorizontalTwoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.horizontal_two_text, this, true);

        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvText = (TextView) findViewById(R.id.tv_text);

        // Attributes are read by index, so indices 0 to 7 must follow the declared order of the
        // HorizontalTwoText styleable. With null attrs, from the one-argument constructor, every
        // read returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalTwoText);
        label = typedArray.getString(0);
        // Missing colours fall back to opaque white. Missing sizes fall back to 12 pixels, not 12
        // sp, because the sizes are applied with COMPLEX_UNIT_PX below.
        labelColor = typedArray.getColor(2, 0xffffffff);
        labelSize = typedArray.getDimensionPixelOffset(1, 12);
        text = typedArray.getString(3);
        textColor = typedArray.getColor(5, 0xffffffff);
        textSize = typedArray.getDimensionPixelOffset(4, 12);
        mLabelWidth = typedArray.getDimensionPixelOffset(6, 0);
        multiLine = typedArray.getBoolean(7, false);
        typedArray.recycle();

        // The value is single-line unless multiLine is set; the label keeps whatever line setting
        // the layout gives it.
        tvText.setSingleLine(!multiLine);

        if (!TextUtils.isEmpty(label)) {
            tvLabel.setText(label);
        }

        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);

        tvLabel.setTextColor(labelColor);

        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
        }

        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        tvText.setTextColor(textColor);

        // A width of 0 means the attribute was absent, so the label keeps its layout width. The
        // cast assumes the inflated label has margin layout params.
        if (mLabelWidth != 0) {
            ViewGroup.MarginLayoutParams parms = ((ViewGroup.MarginLayoutParams) tvLabel.getLayoutParams());
            parms.width = mLabelWidth;
            tvLabel.setLayoutParams(parms);
        }
    }

    /**
     * Null or empty input is skipped, so this cannot clear the label; getTvLabel() gives direct
     * access for that.
     */
    public void setLabel(CharSequence label) {
        if (tvLabel != null && !TextUtils.isEmpty(label)) {
            tvLabel.setText(label);
        }
    }

    public void setText(CharSequence text) {
        if (tvText != null && !TextUtils.isEmpty(text)) {
            tvText.setText(text);
        }
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    public TextView getTvText() {
        return tvText;
    }
}
