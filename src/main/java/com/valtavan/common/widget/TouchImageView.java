/*
 * One Matrix holds the image's transform. fitImage resets it to a centred fit whenever the view
 * size or drawable changes; pinches post-scale it about the fingers' focus point and one-finger
 * drags post-translate it, each followed by fixTranslation to pull the image back into place.
 * currentScale records zoom relative to the fit, clamped to 1–4, and decides whether drags move
 * the image and whether the parent may intercept touches.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image fits the view and can be pinched between 1x and 4x and dragged while
 * zoomed. While the image is at 1x it lets the parent (a ViewPager) take horizontal swipes.
 */
public class TouchImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom over the fitted size; fitImage sets it back to 1.
     */
    private float currentScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is recomputed from the clamped scale: at 3.5 with a gesture factor of
                // 1.5, 5.25 clamps to 4 and the applied factor becomes 4 / 3.5 ≈ 1.14, so the
                // image stops exactly at 4x.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale * factor));
                factor = newScale / currentScale;
                currentScale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the image and drops any zoom.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /**
     * Centres the image, scaled to fit the view, and resets the zoom.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0 and nothing is fitted; onSizeChanged runs the fit later. A
        // drawable with no intrinsic size has nothing to fit.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        currentScale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * Keeps a zoomed image covering the view, and an image smaller than the view centred.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix to get where the image sits in the view.
        matrix.mapRect(rect);
        float dx = fixAxis(rect.left, rect.right, getWidth());
        float dy = fixAxis(rect.top, rect.bottom, getHeight());
        matrix.postTranslate(dx, dy);
    }

    /**
     * Shift along one axis. In a 1000px view, an image spanning 100 to 700 moves by (1000 - 600) /
     * 2 - 100 = 100 to sit at 200–800; one spanning 50 to 1550 moves by -50 to meet the left edge;
     * one spanning -600 to 900 moves by 100 so its right edge meets 1000.
     */
    private float fixAxis(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                // At 1x the parent may take the gesture; zoomed, this view keeps it so drags pan
                // the image.
                getParent().requestDisallowInterceptTouchEvent(currentScale > MIN_SCALE);
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning during a pinch, so the two don't fight; last still follows the finger
                // so the next drag doesn't jump.
                if (!scaleDetector.isInProgress() && currentScale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from the other one, so the next move is
                // measured from where that finger is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // Returns true to keep receiving every event of the gesture.
        return true;
    }
}
