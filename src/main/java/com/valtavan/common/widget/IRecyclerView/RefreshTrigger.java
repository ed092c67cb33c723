package com.valtavan.common.widget.IRecyclerView;

/**
 * Implemented by a refresh header view to follow the pull: onStart when it begins, onMove as the
 * header grows or shrinks, onRelease when let go past the header height, onRefresh while
 * refreshing, onComplete when the refresh ends, and onReset once the header is hidden again.
 */
public interface RefreshTrigger {
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    void onMove(boolean isComplete, boolean automatic, int moved);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onReset();
}
