/*
 * Turns a long press on a grid cell into a drag. dispatchTouchEvent schedules mLongPress on touch
 * down, and once it fires, mDragPosition marks the dragged cell and the adapter hides it. Until
 * then events get normal GridView handling. During a drag every event is consumed: moves reorder
 * cells through the adapter, and lifting the finger ends the drag.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtavan.erp.callback.DragGridBaseAdapter;

/**
 * 可拖动排序的格子：长按一格开始拖动，拖过别的格子时与之换位，拖出格子区域松手则删除该格。
 * 适配器须实现 DragGridBaseAdapter。
 */
public class DragGridView extends GridView {
    /**
     * INVALID_POSITION here means no drag is running; this field switches between normal and drag
     * handling.
     */
    private int mDragPosition = AdapterView.INVALID_POSITION;
    private int mDownPosition = AdapterView.INVALID_POSITION;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread after the long-press timeout, unless removeCallbacks cancels
            // it first.
            mDragPosition = mDownPosition;
            ((DragGridBaseAdapter) getAdapter()).setHideItem(mDragPosition);
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownPosition = pointToPosition(x, y);
            if (mDownPosition != AdapterView.INVALID_POSITION) {
                postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
            }
        }
        if (mDragPosition == AdapterView.INVALID_POSITION) {
            // A pending long press survives only DOWN and moves that stay on the pressed cell;
            // lifting, cancelling or sliding onto another cell cancels it.
            if (ev.getAction() != MotionEvent.ACTION_DOWN && (ev.getAction() != MotionEvent.ACTION_MOVE
                    || pointToPosition(x, y) != mDownPosition)) {
                removeCallbacks(mLongPress);
            }
            return super.dispatchTouchEvent(ev);
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition(x, y);
                // Dragging from cell 2 onto cell 5 calls reorderItems(2, 5), and the hidden slot
                // follows to 5; gaps between cells give INVALID_POSITION and change nothing.
                if (position != AdapterView.INVALID_POSITION && position != mDragPosition) {
                    adapter.reorderItems(mDragPosition, position);
                    mDragPosition = position;
                    adapter.setHideItem(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Kept before the reset because deleteItem still needs it.
                int dragPosition = mDragPosition;
                mDragPosition = AdapterView.INVALID_POSITION;
                adapter.setHideItem(-1);
                // Only a release above the top or below the bottom of the grid deletes; leaving
                // sideways, or a CANCEL, just ends the drag.
                if (ev.getAction() == MotionEvent.ACTION_UP && (y < 0 || y > getHeight())) {
                    adapter.deleteItem(dragPosition);
                }
                break;
        }
        return true;
    }
}
