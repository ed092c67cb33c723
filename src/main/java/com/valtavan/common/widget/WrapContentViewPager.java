package com.valtavan.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 解决 放置在ScrollView中，高度被拉伸到全屏的问题
 */
public class WrapContentViewPager extends ViewPager
{
    public WrapContentViewPager(Context context)
    {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        boolean wrapContentHeight = false;
        int mMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Only a height left open by the parent, as inside a ScrollView, is replaced; an EXACTLY
        // height is kept.
        if (mMode == MeasureSpec.UNSPECIFIED || mMode == MeasureSpec.AT_MOST) {
            wrapContentHeight = true;
        }
        try {
            if (wrapContentHeight && getChildCount() > 0) {
                // Children are not kept in item order, so the current page is the non-decor
                // child whose left edge is nearest to the scroll position.
                View childView = null;
                int target = getScrollX() + getPaddingLeft();
                int best = Integer.MAX_VALUE;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (((LayoutParams) child.getLayoutParams()).isDecor) {
                        continue;
                    }
                    int d = Math.abs(child.getLeft() - target);
                    if (d < best) {
                        best = d;
                        childView = child;
                    }
                }
                if (null != childView) {
                    // The child showing the current page is measured with no height limit,
                    // and the pager is fixed to its height.
                    childView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int h = childView.getMeasuredHeight();
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
                }
            }
        } catch (Exception e) {
            // If measuring the child fails, the original height spec is used.
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * position is not used; this only triggers a new measure so the height follows the current
     * page.
     */
    public void reMeasureCurrentPage(int position)
    {
        requestLayout();
    }
}
