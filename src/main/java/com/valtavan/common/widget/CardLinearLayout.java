/*
 * Builds a card with an image above a caption and an unread badge, inflating its child layout and
 * styling it from XML attributes in the constructor. The setters and getters then act on those
 * same inflated views. In the layout editor nothing is inflated, so the view fields stay null and
 * only the attributes are read.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class CardLinearLayout extends LinearLayout {
    private ImageView mImage;
    private TextView mTextView;
    private String mText = "";
    private int mTextColor;
    private int mTextSize;
    private int mTextMarginTop;
    private int mImageWidth;
    private int mImageHeight;
    private Drawable mDrawable;

    private TextView mUnreadMsg;

    public CardLinearLayout(Context context) {
        this(context, null);
    }

    public CardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // Attaching to root makes the inflated views children of this layout, so the lookups
            // below can search this view directly.
            LayoutInflater.from(context).inflate(R.layout.card_linealayout, this, true);
            mImage = (ImageView) findViewById(R.id.imageview);
            mTextView = (TextView) findViewById(R.id.text);
            mUnreadMsg = (TextView) findViewById(R.id.tv_unread_count);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardLinearLayout);
        mText = typedArray.getString(0);
        mTextColor = typedArray.getColor(2, Color.WHITE);
        // A dp or sp value from XML is converted to pixels here and applied as pixels below; the
        // fallback 12 is raw pixels.
        mTextSize = typedArray.getDimensionPixelOffset(1, 12);
        mTextMarginTop = typedArray.getDimensionPixelOffset(3, 0);
        mImageWidth = typedArray.getDimensionPixelOffset(5, 0);
        mImageHeight = typedArray.getDimensionPixelOffset(6, 0);
        mDrawable = typedArray.getDrawable(4);
        //编译器预览问题
        if (!isInEditMode()) {
            mTextView.setText(mText);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTextView.setTextColor(mTextColor);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, mTextMarginTop, 0, 0);
            ((ViewGroup) mTextView.getParent()).setLayoutParams(layoutParams);
            mImage.setImageDrawable(mDrawable);
            // A fixed size needs both values positive; for example, a width of 48 with a height of
            // 0 falls back to wrap_content.
            if (mImageWidth > 0 & mImageHeight > 0) {
                layoutParams = new LayoutParams(mImageWidth, mImageHeight);
            } else {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            layoutParams.gravity = Gravity.CENTER;
            mImage.setLayoutParams(layoutParams);
        }
        // This must follow every read above, and it runs in edit mode too.
        typedArray.recycle();
    }

    public void setImageResource(int id) {
        if (mImage != null)
            mImage.setImageResource(id);
    }

    public void setText(String text) {
        if (mTextView != null)
            mTextView.setText(text);
    }

    public ImageView getImage() {
        return mImage;
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Unlike the setters, this has no null check, so it needs the inflated layout.
     */
    public void showDot(boolean show){
        mUnreadMsg.setVisibility(show?VISIBLE:GONE);
    }
}
