/*
 * Ties Universal Image Loader's pause and resume to a RecyclerView's scroll state: the two flags
 * choose which moving states pause loading, and the idle state resumes it.
 */
package com.valtavan.callback;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The RecyclerView form of UIL's PauseOnScrollListener: image loading pauses while the list is
 * dragged or flung, as chosen, and resumes when it settles.
 */
public class RVPauseOnScrollListener extends RecyclerView.OnScrollListener {
    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public RVPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Resume happens whatever the flags are, so loading restarts even if the pause
                // came from elsewhere.
                imageLoader.resume();
                break;
            // Dragging is a finger-driven scroll; settling, below, is the motion after the finger
            // lifts.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnScroll) {
                    imageLoader.pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
            // Any other state leaves the loader as it is.
            default:
                break;
        }
    }
}
