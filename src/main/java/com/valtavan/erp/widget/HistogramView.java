/*
 * Draws a four-bar chart with fixed labels under a baseline, bar heights scaled so the largest
 * count fills a fixed height, and each count printed above its bar. setCount stores the values and
 * their maximum, which onDraw reads on each pass.
 */
package com.valtavan.erp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.louxun.brokerNew.R;

public class HistogramView extends View {

  private Paint xLinePaint;
  private Paint paint;
  private Paint titlePaint;
  private int[] aniProgress;
  private int maxCount;
  private String[] xBottomMsgs;
  private Bitmap bitmap1;
  private Bitmap bitmap2;
  private Bitmap bitmap3;
  private Bitmap bitmap4;

  public HistogramView(Context context) {
    super(context);
    init();
  }

  public HistogramView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * 在这里 传入各个柱子 子的高度
   */
  public void setCount(int[] aniProgress) {
    // The array is kept, not copied, and the maximum is recomputed on each call; an empty or
    // all-zero array leaves maxCount at 0.
    this.aniProgress = aniProgress;
    maxCount = 0;
    for (int i = 0; i < aniProgress.length; i++) {
      if (aniProgress[i] > maxCount) {
        maxCount = aniProgress[i];
      }
    }
    init();
  }

  private void init() {
    xBottomMsgs = new String[]{"新增盘源", "完成核查", "完成实勘", "新增主打盘"};// 底部文字
    xLinePaint = new Paint();
    titlePaint = new Paint();
    paint = new Paint();
    xLinePaint.setColor(Color.DKGRAY);
    titlePaint.setColor(getResources().getColor(R.color.color_80));
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();

    // The bar area is a fixed 83dp tall whatever the view's height, and the baseline sits 18dp
    // below its top edge.
    int hegiht = dp2px(83);
    //底部字体设置
    titlePaint.setTextAlign(Paint.Align.RIGHT);
    titlePaint.setTextSize(sp2px(12));
    titlePaint.setAntiAlias(true);
    titlePaint.setStyle(Paint.Style.FILL);

	/*
     * 设置间距
	 */
    int xAxisLengtth = width - dp2px(76) - (dp2px(35) * xBottomMsgs.length);//底部坐标轴长度
    int columCount = xBottomMsgs.length - 1;// 多少列  因为起点还有分割点
    // At density 1 and width 400: axis length 400 - 76 - 4 * 35 = 184, step 184 / 3 + 35 = 96, so
    // bars start at 38, 134, 230 and 326 and the last ends at 361, inside a baseline ending at
    // 362.
    int step = xAxisLengtth / columCount + dp2px(35);
    //底部线
    canvas.drawLine(dp2px(38), hegiht + dp2px(18), width - dp2px(38), hegiht + dp2px(18), xLinePaint);

    //柱子底部的文字说明
    for (int i = 0; i < columCount + 1; i++) {
      // Labels are right aligned, so x is each label's right edge: 101, 197, 293 and 389 in the
      // example above.
      canvas.drawText(xBottomMsgs[i], step * (i + 1) + dp2px(5), hegiht + dp2px(40),
        titlePaint);
    }
    if (aniProgress != null && aniProgress.length > 0) {
      // 绘制矩形（柱状图）
      for (int i = 0; i < aniProgress.length; i++) {
        int fs = aniProgress[i];
        paint.setAntiAlias(true);// 消除锯齿
        paint.setStyle(Paint.Style.FILL);// 充满
        paint.setTextSize(sp2px(15));
        Rect rect = new Rect();// 确定矩形的上下左右
        rect.left = (step * i + dp2px(38));
        rect.right = rect.left + dp2px(35);
        int rf = 0;
        if (maxCount > 0) {
          // Counts 10, 5, 0 and 20 give heights 41, 20, 0 and 83 at density 1; the check skips the
          // division when every count is zero.
          rf = (int) (hegiht * ((float) fs / maxCount));
        }
        rect.bottom = (hegiht + dp2px(18));//默认的底线
        rect.top = rect.bottom - rf;
        // Only the first four entries get a coloured bar; any later entry still gets its count
        // text.
        if (i == 0) {
          // 新增盘源
          paint.setColor(getResources().getColor(R.color.color_BBE6FC));
          canvas.drawRect(rect, paint);
        } else if (i == 1) {
          // 完成核查
          paint.setColor(getResources().getColor(R.color.qf_green));
          canvas.drawRect(rect, paint);
        } else if (i == 2) {
          // 完成实勘
          paint.setColor(getResources().getColor(R.color.orange_yellow));
          canvas.drawRect(rect, paint);
        } else if (i == 3) {
          // 新增主打盘
          paint.setColor(getResources().getColor(R.color.qf_blue));
          canvas.drawRect(rect, paint);
        }
        paint.setColor(getResources().getColor(R.color.color_80));
        // Count text starts at the bar's left edge, 5dp above its top.
        canvas.drawText(fs + "套", dp2px(38) + step * i, rect.top - dp2px(5), paint);
      }
    }
  }

  /**
   * dp转为px
   */
  private int dp2px(int dpValue) {
    final float scale = getContext().getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to nearest, e.g. 35dp at density 1.5 gives 53.
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * Uses scaledDensity, so label sizes also follow the user's font size setting.
   */
  private int sp2px(int dpValue) {
    final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
    return (int) (dpValue * scale + 0.5f);
  }

}
