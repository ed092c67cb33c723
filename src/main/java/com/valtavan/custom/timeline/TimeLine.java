/*
 * Draws a horizontal row of circles joined by bars, with a label under each circle. Levels before
 * the current one are drawn as reached, the bar leaving the current level is split by a fractional
 * progress, and later levels are drawn in the unreached color. The constructor reads colors and
 * sizes from the TimeLine styleable attributes, and onDraw recomputes the whole layout from the
 * level list on every pass. setLevels, setCurlevel, setProgress and setInitLevel store their value
 * and call invalidate, while the color and size setters only store theirs, so those changes appear
 * at the next redraw.
 */
package com.valtavan.custom.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class TimeLine extends View {
    private int curColor;//未到达的
    private int progressColor;//进度
    private int textColor;//文字颜色
    private float textSize;

    private Xfermode xfermode;

    //当前状态 默认为0
    private int curlevel = 0;
    private float progress;
    //等级的总数
    private int totallevel = 1;
    private float perWidth;
    // 初始化level
    private int initLevel = -1;
    //等级名
    private ArrayList<String> levels = new ArrayList<String>();
    //小圆点半径
    private int radius = 15;
    //直线高度
    private int rectHeight = 10;
    //文字离圆圈间距
    private float textPadding;

    private Paint paint = new Paint();

    public TimeLine(Context context) {
        this(context, null);
    }

    public TimeLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the 16 px attribute defaults always replace the field
     * initializers for radius and rectHeight. textPadding is truncated to a whole number before
     * being stored as a float, so 12.7 becomes 12.0.
     */
    public TimeLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLine);

        curColor = mTypedArray.getColor(R.styleable.TimeLine_curColor, Color.GRAY);
        progressColor = mTypedArray.getColor(R.styleable.TimeLine_progressColor, Color.RED);
        textColor = mTypedArray.getColor(R.styleable.TimeLine_textColor, Color.GRAY);
        textSize = mTypedArray.getDimension(R.styleable.TimeLine_textSize, 16);

        radius = (int) mTypedArray.getDimension(R.styleable.TimeLine_radius, 16);
        rectHeight = (int) mTypedArray.getDimension(R.styleable.TimeLine_rectHeight, 16);
        textPadding = (int) mTypedArray.getDimension(R.styleable.TimeLine_textPadding, 16);

        // SRC_IN keeps source pixels only where the destination already has coverage. It is set
        // only around the unreached bars and cleared right after each use, so circles and text
        // draw with normal blending.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        totallevel = levels.size();
        // Spacing between circle centers uses int arithmetic and truncates: a width of 500, no
        // padding, radius 15 and 4 levels give (500 - 30) / 3 = 156. A single level gets 0, so its
        // circle sits at the left edge.
        perWidth = totallevel == 1 ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight() - radius * 2) / (totallevel - 1);

        getHeight();
        // Y is the row of the circle centers and bars: with paddingTop 0 and radius 15 it is 15,
        // and textY then puts the label baseline at 45 plus textPadding.
        float Y = getPaddingTop() + radius;

        float curCircleX = getPaddingLeft() + radius;

        float curRectX = getPaddingLeft() + radius;
        float nextRectX = curRectX + perWidth;

        float curTextX = getPaddingLeft();
        float nextTextX = getPaddingLeft();
        float textY = Y + radius * 2 + textPadding;

        // rectHeight / 2 is integer division, so a height of 11 puts the bar top 5 px above Y and
        // its bottom 6 px below.
        float rectY = Y - rectHeight / 2;
        float rectYH = rectY + rectHeight;
        int levelCount = levels.size();

        paint.setColor(progressColor);
        paint.setAntiAlias(true);
        // Nothing is drawn unless curlevel is below the level count and progress lies in 0..1. An
        // empty list with a non-negative curlevel falls into the else branch.
        if (curlevel < levelCount && progress <= 1.0f && progress >= 0.0f) {

            for (int i = 0; i < levelCount; i++) {

                // 画小圆点 和 连线
                if (curlevel > i) {
                    // 如果 i 处于 curlevel前面，则全画上颜色
                    paint.setColor(progressColor);
                    // 画小圆点
                    canvas.drawCircle(curCircleX, Y, radius, paint);
                    paint.setStyle(Style.FILL);
                    // 画两小圆点之间的渐进线
                    canvas.drawRect(curRectX, rectY, nextRectX, rectYH, paint);
                } else if (curlevel == i) {
                    // 如果i 处于 curlevel，则变色 并 分段画
                    if (i < levelCount - 1) {
                        // The bar leaving the current circle is split at perWidth * progress:
                        // perWidth 200 and progress 0.25 give 50 px in progressColor, then 150 px
                        // in curColor. The last level has no outgoing bar.
                        if (progress > 0.0f) {
                            paint.setColor(progressColor);
                            // 0到渐进线份数
                            canvas.drawRect(curRectX, rectY, curRectX + (perWidth * progress), rectYH, paint);

                            paint.setColor(curColor);
                            // 渐进线份数 到结束
                            canvas.drawRect(curRectX + (perWidth * progress), rectY, nextRectX, rectYH, paint);
                        } else {
                            paint.setXfermode(xfermode);
                            paint.setColor(curColor);
                            canvas.drawRect(curRectX, rectY, nextRectX, rectYH, paint);
                            paint.setXfermode(null);
                        }

                    }

                    // 当initLevel=-1时，当前小圆点为curColor，否则改为progressColor
                    if (initLevel == -1) {
                        paint.setColor(curColor);
                    } else {
                        paint.setColor(progressColor);
                    }

                    paint.setStyle(Style.FILL);
                    canvas.drawCircle(curCircleX, Y, radius, paint);
                } else if (curlevel < i) {
                    // 如果 i 处于 curlevel后面，则画成 curColor
                    if (i < levelCount - 1) {
                        paint.setXfermode(xfermode);
                        paint.setColor(curColor);
                        canvas.drawRect(curRectX, rectY, nextRectX, rectYH, paint);
                        paint.setXfermode(null);
                    }
                    paint.setColor(curColor);
                    paint.setStyle(Style.FILL);
                    canvas.drawCircle(curCircleX, Y, radius, paint);
                }

                // Circle and bar positions advance before the label is drawn. The label uses its
                // own cursor, nextTextX, which still holds this level's left circle edge.
                curCircleX += perWidth;
                curRectX += perWidth;
                nextRectX += perWidth;
                // 写底部文字
                paint.setTextSize(textSize);
                paint.setColor(textColor);

                // 只能两头对齐或者居中对齐
                int textWidth = getTextWidth(paint, levels.get(i));
                int X = textWidth / 2;
                // The first label starts at the left padding, the last one ends at its circle's
                // right edge (nextTextX + 2 * radius), and the rest are centered at nextTextX +
                // radius. For example, a 40 px middle label with radius 15 starts 5 px left of its
                // circle's left edge.
                if (i == 0) {
                    canvas.drawText(levels.get(i), curTextX, textY, paint);
                } else if (i == levelCount - 1) {
                    canvas.drawText(levels.get(i), nextTextX - textWidth + radius * 2, textY, paint);
                } else {
                    canvas.drawText(levels.get(i), nextTextX - X + radius, textY, paint);
                }
                nextTextX += perWidth;
            }
        } else {
            System.out.println("积分轴初始参数错误！！");
        }


    }

    public void setCurColor(int curColor) {
        this.curColor = curColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setCurlevel(int curlevel) {
        this.curlevel = curlevel;
        invalidate();
    }

    public void setInitLevel(int initLevel) {
        this.initLevel = initLevel;
        invalidate();
    }

    public void setLevels(ArrayList<String> levels) {
        this.levels = levels;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRectHeight(int rectHeight) {
        this.rectHeight = rectHeight;
    }

    public void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
    }

    /**
     * Sums each character's width rounded up, so the result can exceed the true width by up to one
     * pixel per character: widths 7.2 and 7.2 give 8 + 8 = 16. Null or empty text gives 0.
     */
    int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
