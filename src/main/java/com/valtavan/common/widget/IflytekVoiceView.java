/*
 * Draws a microphone icon with a shade overlay that fills it from the bottom up to a level set
 * through setScale. The view always measures itself to the icon's intrinsic size. onDraw
 * composites the shade bitmap over the icon inside an offscreen layer, limiting the shade to a
 * band whose top edge moves with scale. Each setScale call stores the level and schedules a
 * redraw.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.louxun.brokerNew.R;

/**
 * 说明：语音的View<br>
 */
public class IflytekVoiceView extends View {

    private int mBitmapWidth;
    private int mBitmapHeight;

    private BitmapDrawable bitmapBG;
    private BitmapDrawable bitmapShade;

    /**
     * 绘图的区域
     */
    private Rect mRect;

    /**
     * 缩放的比例
     */
    private float scale;

    public IflytekVoiceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public IflytekVoiceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        // Both drawables must be bitmap resources, because onDraw calls getBitmap() on them.
        bitmapBG = (BitmapDrawable) context.getResources().getDrawable(R.drawable.microphone_icon);
        bitmapShade = (BitmapDrawable) context.getResources().getDrawable(R.drawable.microphone_shade);

        mBitmapWidth = bitmapBG.getIntrinsicWidth();
        mBitmapHeight = bitmapBG.getIntrinsicHeight();

        scale = 1f;

        mRect = new Rect();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // top = 0.55 × height × (1 − scale). For a height of 100, scale 1 gives top 0 and the
        // whole shade shows, 0.5 gives 27, and 0 gives 55, which leaves only the lower 45 rows
        // shaded.
        int top = (int) (mBitmapHeight * 0.55 - mBitmapHeight * 0.55 * scale);

        // The source and destination rects are the same, so the shade band is copied pixel for
        // pixel onto the same band of the icon.
        mRect.set(0, top, mBitmapWidth, mBitmapHeight);

        // Drawing into a separate layer makes SRC_ATOP blend the shade only with the icon's
        // pixels. The shade therefore appears only where the icon is opaque, never outside its
        // outline.
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        //新建图层
        int layerId = canvas.saveLayer(0, 0, mBitmapWidth, mBitmapHeight, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        //先画原图
        canvas.drawBitmap(bitmapBG.getBitmap(), 0, 0, paint);
        //设置混合模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        //根据区域画遮罩效果图
        canvas.drawBitmap(bitmapShade.getBitmap(), mRect, mRect, paint);
        //清楚混合模式
        paint.setXfermode(null);
        //返回画布
        canvas.restoreToCount(layerId);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the parent's measure specs, so the view is always exactly the icon's intrinsic
        // size.
        setMeasuredDimension(mBitmapWidth, mBitmapHeight);
    }

    /**
     * 更新界面
     */
    public void setScale(float value) {
        // A scale of 1 shows the full shade, and 0 the smallest band. invalidate() reruns onDraw
        // with the new value.
        this.scale = value;
        invalidate();
    }

}
