/*
 * Contract for touch gesture detectors that report drags, flings and scales to a single
 * OnGestureListener.
 */
package com.valtavan.xinpantong.ui.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
