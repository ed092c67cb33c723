/*
 * A ScrollView whose scrolling can be switched off and which takes over a touch only when the drag
 * moves more vertically than horizontally.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    boolean isCanScroll = true;
    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector = new GestureDetector(
            new YScrollDetector());

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    public void isCanSctoll(boolean isCan) {
        this.isCanScroll = isCan;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All three must hold. The detector sees every event, so its scroll distances are
        // measured from the down event. Horizontal drags stay with
        // children.
        boolean isVertical = mGestureDetector.onTouchEvent(ev);
        return isCanScroll && super.onInterceptTouchEvent(ev) && isVertical;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off the event is not consumed, so it goes back up to the parent.
        return isCanScroll ? super.onTouchEvent(ev) : false;
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        YScrollDetector() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // True only when vertical movement outweighs horizontal, e.g. distanceX 3 and
            // distanceY 10; an exact diagonal gives false. On the down event the inherited onDown
            // returns false, so a press is never intercepted at its start.
            return (Math.abs(distanceY) > Math.abs(distanceX));
        }
    }
}
