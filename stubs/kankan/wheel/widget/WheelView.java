// Stand-in for the kankan wheel widget (android-wheel): a column of rows with the current item in the middle, moved by dragging or by tapping a row.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Shows VISIBLE_ITEMS rows from the adapter: the current item in the middle, its neighbours above
 * and below, and blank rows past either end. A drag of one row's height moves one item.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    /** Rows shown now, and whether each is a blank row. */
    private final List<Boolean> mRowIsEmpty = new ArrayList<Boolean>();
    private final List<View> mItemCache = new ArrayList<View>();
    private final List<View> mEmptyCache = new ArrayList<View>();
    private final Paint mLinePaint = new Paint();
    private float mLastY;
    private boolean mMoved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mLinePaint.setColor(0xFFCCCCCC);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        buildRows(true);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (mViewAdapter == null || index < 0 || index >= mViewAdapter.getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        buildRows(false);
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * Asks the adapter for the rows again, e.g. after it changed how the current row looks.
     *
     * @param clearCaches true to make new row views instead of reusing the ones shown
     */
    public void invalidateWheel(boolean clearCaches) {
        buildRows(clearCaches);
    }

    private void buildRows(boolean clearCaches) {
        if (clearCaches) {
            mItemCache.clear();
            mEmptyCache.clear();
        } else {
            for (int i = 0; i < getChildCount() && i < mRowIsEmpty.size(); i++) {
                (mRowIsEmpty.get(i) ? mEmptyCache : mItemCache).add(getChildAt(i));
            }
        }
        removeAllViews();
        mRowIsEmpty.clear();
        if (mViewAdapter == null) {
            return;
        }
        int count = mViewAdapter.getItemsCount();
        for (int slot = 0; slot < VISIBLE_ITEMS; slot++) {
            int index = mCurrentItem - VISIBLE_ITEMS / 2 + slot;
            boolean empty = index < 0 || index >= count;
            View row = empty ? mViewAdapter.getEmptyItem(take(mEmptyCache), this)
                    : mViewAdapter.getItem(index, take(mItemCache), this);
            if (row == null) {
                row = new View(getContext());
            }
            mRowIsEmpty.add(empty);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static View take(List<View> cache) {
        return cache.isEmpty() ? null : cache.remove(cache.size() - 1);
    }

    private int getRowHeight() {
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        return middle == null ? 0 : middle.getHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        if (middle != null) {
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), mLinePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), mLinePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = getRowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mMoved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rowHeight > 0) {
                    int steps = (int) ((event.getY() - mLastY) / rowHeight);
                    if (steps != 0) {
                        mMoved = true;
                        mLastY += steps * rowHeight;
                        scrollBy(-steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on a row above or below the middle brings that row to the middle.
                if (!mMoved && rowHeight > 0) {
                    View middle = getChildAt(VISIBLE_ITEMS / 2);
                    float offset = event.getY() - middle.getTop();
                    scrollBy((int) Math.floor(offset / rowHeight));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollBy(int items) {
        if (mViewAdapter == null || items == 0) {
            return;
        }
        int target = Math.max(0, Math.min(mViewAdapter.getItemsCount() - 1, mCurrentItem + items));
        setCurrentItem(target);
    }
}
