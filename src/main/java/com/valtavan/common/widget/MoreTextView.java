/*
 * Shows text collapsed to a set number of lines, with an arrow below it; tapping the view expands
 * or collapses the text. The constructor first adds the TextView and arrow in initalize, then
 * reads the text, colour, size and line count from XML and passes them to bindTextView.
 * bindTextView fixes the collapsed height. After layout it either enables tap-to-toggle or shrinks
 * the view to fit short text. The toggle animates the TextView's height between maxLine lines and
 * all lines while rotating the arrow.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.DisplayUtil;

/**
 * 主要是对 带有展开收缩的textView 的简单封装<br>
 */
public class MoreTextView extends LinearLayout {
    /**
     * Fallbacks for missing attributes. defaultTextSize is used as a pixel value, not sp.
     */
    public int defaultTextColor = 0xFF000000;
    public int defaultTextSize = 12;
    public int defaultLine = 3;
    //显示的文本控件
    protected TextView contentView;
    //图片控件
    protected ImageView expandView;
    //默认显示的行数
    protected int maxLine;
    //显示文本大小
    protected float textSize;
    //显示文本颜色
    protected int textColor;
    //显示的文本
    protected String text;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initalize must run first, because bindTextView uses contentView and expandView.
        initalize();
        initWithAttrs(context, attrs);
    }

    /**
     * 初始化自定义属性
     *
     * @param context
     * @param attrs
     */
    protected void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MoreTextStyle);

        int textColor = array.getColor(1, defaultTextColor);
        textSize = array.getDimensionPixelSize(0, defaultTextSize);
        // Stored in the field because the collapse step in bindListener reads maxLine, not the
        // line parameter.
        maxLine = array.getInt(2, defaultLine);
        text = array.getString(3);

        bindTextView(textColor, textSize, maxLine, text);

        array.recycle();
    }

    /**
     * 初始化布局
     */
    protected void initalize() {

        setOrientation(VERTICAL);
        // Right gravity places the arrow at the right edge, below the text.
        setGravity(Gravity.RIGHT);

        contentView = new TextView(getContext());

        addView(contentView, LayoutParams.FILL_PARENT
                , LayoutParams.WRAP_CONTENT);

        expandView = new ImageView(getContext());
        int padding = dip2px(getContext(), 5);
        expandView.setPadding(padding, padding, padding,
                padding);
        expandView.setImageResource(R.drawable.text_ic_expand);

        LayoutParams llp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        addView(expandView, llp);
    }

    /**
     * 绑定相关的数据
     *
     * @param color
     * @param size
     * @param line
     * @param text
     */
    protected void bindTextView(final int color, final float size, int line, String text) {
        contentView.setTextColor(color);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        contentView.setTextScaleX(1.01f);
        contentView.setLineSpacing(DisplayUtil.dip2px(getContext(), 8f), 1f);
        contentView.setText(text);
        // The height is fixed to the collapsed size first, so no more than line lines ever show
        // before the check below; a 40-pixel line height and 3 lines give 120 pixels.
        contentView.setHeight(contentView.getLineHeight() * line);
        post(new Runnable() { // 布局完成后按实际行数决定是否可展开
            public void run() {
                expandView.setVisibility(contentView.getLineCount() > line ? VISIBLE : GONE);//控制展开和收缩图标的显示
                // The line count is only known after layout, which is why this runs in post().
                // With more lines than allowed, the tap listener is added. Otherwise the height
                // shrinks to the real line count, so 2 lines of 40 pixels become 80 instead of
                // 120.
                if (contentView.getLineCount() > line) {
                    bindListener();
                } else {
                    contentView.setHeight(contentView.getLineHeight()
                            * contentView.getLineCount());
                }
            }
        });
    }

    /**
     * 绑定收缩或者展开的监听
     */
    protected void bindListener() {
        // The listener is set on the whole MoreTextView, so a tap anywhere on it, text or arrow,
        // toggles.
        setOnClickListener(new OnClickListener() {
            // The toggle state lives inside this listener, and bindTextView's post adds the
            // listener at most once per call.
            boolean isExpand = false;

            @Override
            public void onClick(View v) {
                int startValue, delta;
                isExpand = !isExpand;
                // Cancelling the running height animation first makes getHeight() the height
                // reached so far, so a tap mid-animation reverses from that point.
                contentView.clearAnimation();
                startValue = contentView.getHeight();
                int durationMillis = 350;
                if (isExpand) {
                    // Expanding targets all lines. With 6 lines of 40 pixels and a collapsed
                    // height of 120, delta is 120 and the height grows from 120 to 240.
                    delta = contentView.getLineHeight() * contentView.getLineCount() - startValue;
                    RotateAnimation animation = new RotateAnimation(0, 180,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(durationMillis);
                    // fillAfter keeps the arrow rotated after the animation ends, so it stays
                    // flipped while the text is expanded.
                    animation.setFillAfter(true);
                    expandView.startAnimation(animation);
                } else {
                    // Collapsing returns to maxLine lines, for example from 240 back to 120, with
                    // a delta of −120.
                    delta = contentView.getLineHeight() * maxLine - startValue;
                    RotateAnimation animation = new RotateAnimation(180, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(durationMillis);
                    animation.setFillAfter(true);
                    expandView.startAnimation(animation);
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Sets the height on every animation frame to startValue plus delta scaled
                        // by the interpolated fraction of time elapsed.
                        contentView
                                .setHeight((int) (startValue + delta * interpolatedTime));
                    }
                };
                animation.setDuration(durationMillis);
                contentView.startAnimation(animation);
            }
        });
    }

    public TextView getTextView() {
        return contentView;
    }

    /**
     * Only replaces the text; the collapsed height and the arrow's visibility set in bindTextView
     * are not recalculated.
     */
    public void setText(CharSequence text) {
        contentView.setText(text);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 1.5 gives 7.5 +
     * 0.5, which is 8 pixels.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
