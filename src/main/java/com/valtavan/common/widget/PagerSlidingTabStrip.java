/*
 * Shows one equal-width text tab per page of a ViewPager and keeps the strip in step with it.
 * setViewPager attaches a page listener and builds the tabs; onPageScrolled stores the page and
 * offset so onDraw can slide the underline between tabs, and onPageSelected recolours the tabs and
 * scrolls the chosen one toward the middle. Tab text comes from setTitles where it covers a page,
 * otherwise from the adapter's page title, with the setSubTitles count on a second line in
 * two-line mode. setTitles and setTwoTextLine take effect only at the next rebuild, so they belong
 * before setViewPager or setSubTitles.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavan.common.util.DisplayUtil;

/**
 * Tabs for the pages of a ViewPager, with a line under the current tab. Tabs share the width
 * equally. With setTwoTextLine(true) each tab shows its title from setTitles over its count from
 * setSubTitles.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Marks an adapter whose tabs show a title and a count on two lines.
     */
    public interface TwoTitleTabProvider {
    }

    /**
     * The strip's only child, holding one TextView per page in page order, so a child's index is
     * its page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Page the pager is scrolled from; currentPositionOffset is the fraction of the way to the
     * next one. Both are updated each scroll frame and read only by onDraw.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Page whose tab gets selectedTextColor; mid-swipe it can differ from currentPosition.
     */
    private int selectedPosition;
    private int textColor = 0xFF666666;
    /**
     * Also used as the indicator colour in onDraw.
     */
    private int selectedTextColor = 0xFFFCB836;
    private int dividerColor = 0x1A000000;
    /**
     * In pixels, as updateTabStyles applies it with COMPLEX_UNIT_PX.
     */
    private int tabTextSize;
    private int indicatorHeight;
    private int dividerPadding;
    private boolean twoTextLine;
    private String[] titles;
    private int[] subTitles;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width so the zero-width, weight-1 tabs have width
        // to share.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the dividers and indicator would never
        // be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = DisplayUtil.dip2px(context, 2);
        dividerPadding = DisplayUtil.dip2px(context, 12);
        dividerPaint.setStrokeWidth(DisplayUtil.dip2px(context, 1));
    }

    /**
     * Kept in a field so setViewPager can remove this same instance from an earlier pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Centres the tab: with the strip 360px wide and a tab at left 400 and 120 wide,
                // it scrolls to 400 - (360 - 120) / 2 = 280, putting the tab at 120 to 240 on
                // screen.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The pager must be non-null; the listener leaves any earlier pager first so only the new one
     * drives the strip.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter and the titles and counts set here.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs setViewPager to have run, since pager is used directly; a null adapter yields no
        // tabs.
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Two-line tabs must allow line breaks for the newline added in getTabText.
            tab.setSingleLine(!twoTextLine);
            tab.setText(getTabText(adapter, i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Rebuilt tabs take the pager's current page for both the indicator and the highlight.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    private CharSequence getTabText(PagerAdapter adapter, int position) {
        // A title array shorter than the page count covers only the first pages: with two titles
        // and three pages, page 2 takes the adapter's title.
        CharSequence title = titles != null && position < titles.length ? titles[position] : adapter.getPageTitle(position);
        if (twoTextLine && subTitles != null && position < subTitles.length) {
            // Title "Sale" with count 12 gives "Sale\n12".
            return title + "\n" + subTitles[position];
        }
        return title;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Size is reapplied here as well, so setTextSize reaches every existing tab.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    public void setTextColor(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTwoTextLine(boolean twoTextLine) {
        this.twoTextLine = twoTextLine;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setSubTitles(int[] subTitles) {
        this.subTitles = subTitles;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // An empty strip has no tab to place the indicator on.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        dividerPaint.setColor(dividerColor);
        // A divider at the right edge of each tab but the last, inset dividerPadding from top and
        // bottom.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
        // The indicator slides between the current tab and the next as the pager scrolls.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        // currentTab comes from an index clamped to the last tab, so a pager position past the
        // last tab still finds a view.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend by the scroll offset: tabs at 0–120 and 120–240 with offset 0.25 give
            // left 0.25 * 120 + 0.75 * 0 = 30 and right 0.25 * 240 + 0.75 * 120 = 150.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(selectedTextColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }
}
