// Stand-in for AigeStudio WheelPicker 1.1 (com.aigestudio.wheelpicker): a column of items drawn as text with the selected one in the middle, moved by dragging or tapping.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item is shown as String.valueOf(item). A drag of one row's height moves one item; a tap on
 * a row brings it to the middle. When the gesture ends on another item, the listener is told.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mTextSize;
    private final int mItemHeight;
    private List mData = new ArrayList();
    private int mSelectedPosition;
    private int mPositionAtDown;
    private float mLastY;
    private boolean mMoved;
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // Attributes from XML go only to View here: the library's own wheel attributes for text
        // size, colors and visible item count are not read, so the text is always 18sp and five
        // rows show.
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemHeight = (int) (mTextSize * 2.2f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFCCCCCC);
    }

    /**
     * The selected position is kept where it still fits the new items, else moved to the last.
     */
    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = Math.max(0, mData.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mSelectedPosition = Math.max(0, Math.min(mData.size() - 1, position));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float middleTop = getHeight() / 2f - mItemHeight / 2f;
        canvas.drawLine(0, middleTop, getWidth(), middleTop, mLinePaint);
        canvas.drawLine(0, middleTop + mItemHeight, getWidth(), middleTop + mItemHeight, mLinePaint);
        for (int slot = -VISIBLE_ITEMS / 2; slot <= VISIBLE_ITEMS / 2; slot++) {
            int position = mSelectedPosition + slot;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            boolean selected = slot == 0;
            mPaint.setColor(selected ? 0xFF333333 : 0xFF999999);
            mPaint.setTextSize(selected ? mTextSize : mTextSize * 0.85f);
            float rowCenter = middleTop + mItemHeight / 2f + slot * mItemHeight;
            float baseline = rowCenter - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(position)), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mMoved = false;
                mPositionAtDown = mSelectedPosition;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The selection moves only in whole rows while the finger drags, with no fling or
                // settling scroll after release as in the library's scroller-driven wheel. For
                // example, with a row height of 50 and a drag of 120 down, steps is 2, mLastY
                // advances 100 and the position drops by 2.
                int steps = (int) ((event.getY() - mLastY) / mItemHeight);
                if (steps != 0) {
                    mMoved = true;
                    mLastY += steps * mItemHeight;
                    setSelectedItemPosition(mSelectedPosition - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    float middleTop = getHeight() / 2f - mItemHeight / 2f;
                    int slot = (int) Math.floor((event.getY() - middleTop) / mItemHeight);
                    setSelectedItemPosition(mSelectedPosition + slot);
                }
                if (mListener != null && mSelectedPosition != mPositionAtDown && !mData.isEmpty()) {
                    mListener.onItemSelected(this, mData.get(mSelectedPosition), mSelectedPosition);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
