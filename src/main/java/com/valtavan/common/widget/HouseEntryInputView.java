/*
 * Builds a titled text-entry row with an optional unit label, inflated into a FrameLayout. XML
 * attributes supply the title, initial text, hint and maximum length. getAttrs fills the three
 * child views and installs a TextWatcher that forwards every edit to the TextChangeListener, if
 * one is set. The public methods act directly on the child views, so they need the layout inflated
 * by the attribute constructors; the one-argument constructor inflates nothing and leaves the
 * views null. Callers can also add their own TextWatcher alongside the built-in one.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class HouseEntryInputView extends FrameLayout {
    private TextView mTvTitle;
    private TextView mTvUnit;
    private EditText mEtContent;
    private String title;
    private String content;
    private String contentHint;
    private int maxLength;
    /**
     * Read on every text change, so it can be set or replaced at any time after inflation.
     */
    TextChangeListener  textChangeListener;
    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public HouseEntryInputView(Context context) {
        super(context);
    }

    public HouseEntryInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public HouseEntryInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_house_entry_input, this, true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvUnit = (TextView) findViewById(R.id.tv_unit);
        mEtContent = (EditText) findViewById(R.id.et_content);
        // Indices 0 to 3 must match the declared order of the HouseEntryInputView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HouseEntryInputView);
        title = typedArray.getString(0);
        content = typedArray.getString(1);
        contentHint = typedArray.getString(2);
        // -1 marks an absent attribute. Any value not above zero installs no length filter.
        maxLength = typedArray.getInt(3, -1);
        typedArray.recycle();
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // The initial content is set before the TextWatcher is added, so this first text never
            // reaches textChangeListener.
            mEtContent.setText(content);
        }
        if (!TextUtils.isEmpty(contentHint)) {
            mEtContent.setHint(contentHint);
        }
        if (maxLength > 0) {
            // setFilters replaces every existing filter on the field, including any declared in
            // the layout, with this single length filter.
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Forwards the field's whole current text, not only the changed range.
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public EditText getmEtContent() {
        return mEtContent;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * An empty field gives an empty string rather than null.
     */
    public String getContent() {
        return mEtContent.getText().toString();
    }

    public void setContent(String content) {
        mEtContent.setText(content);
    }

    public void setSelection(int index) {
        mEtContent.setSelection(index);
    }

    /**
     * A null or empty unit sets the unit view to GONE, so it takes no space in the row.
     */
    public void setUnit(String unit) {
        if (TextUtils.isEmpty(unit)) {
            mTvUnit.setVisibility(View.GONE);
        } else {
            mTvUnit.setVisibility(View.VISIBLE);
            mTvUnit.setText(unit);
        }
    }

    public void setContentHint(String contentHint) {
        if (!TextUtils.isEmpty(contentHint)) {
            mEtContent.setHint(contentHint);
        }
    }

    /**
     * Zero or negative values leave the current filters unchanged, so a limit once set cannot be
     * lifted through this method.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setInputType(int inputType) {
        mEtContent.setInputType(inputType);
    }

    public void setContentEnabled(boolean isEnable) {
        mEtContent.setEnabled(isEnable);
    }

    public void setContentColor(int color) {
        mEtContent.setTextColor(color);
    }

    public void setUnitColor(int color) {
        mTvUnit.setTextColor(color);
    }

    public void requestContentFocus() {
        mEtContent.requestFocus();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEtContent.addTextChangedListener(watcher);
    }

    public interface TextChangeListener {
        void onTextChange(CharSequence charSequence);
    }

}
