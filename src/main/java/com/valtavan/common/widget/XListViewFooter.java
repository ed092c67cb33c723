/*
 * Inflates one footer layout in the constructor, then lets the owning list drive it: setState
 * swaps between a hint text and a progress view, and setBottomMargin, hide and show resize an
 * inner content view through its layout params. showOtherItem is a variant of show that fixes the
 * end-of-list hint. Every resizing method casts mContentView's params to
 * LinearLayout.LayoutParams, so that view's params must be of that type.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * The "load more" row of XListView and IRecyclerView. setState takes STATE_NORMAL (0),
 * STATE_READY (1, released to load) or STATE_LOADING (2).
 */
public class XListViewFooter extends LinearLayout {
    /**
     * Values accepted by setState; any value other than STATE_LOADING or STATE_READY is shown as
     * the normal hint.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    /**
     * The inner view whose layout params carry the footer's height and bottom margin; the outer
     * LinearLayout itself is not resized by any method here.
     */
    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so the XML root's own layout_ attributes are ignored and the
        // params passed to addView on the next line apply instead.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(moreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = moreView.findViewById(R.id.xlistview_footer_content);
        mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        if (state == STATE_LOADING) {
            // INVISIBLE rather than GONE keeps the row's height unchanged as the hint and the
            // progress view swap.
            mHintView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            mHintView.setVisibility(View.VISIBLE);
            // READY shows the release hint, and NORMAL or any other value shows the normal hint,
            // so setState(5) looks the same as setState(0).
            mHintView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * How far the footer has been pulled up, kept as the content's bottom margin.
     */
    public void setBottomMargin(int height) {
        // A negative distance is dropped and the margin keeps its last value; 0 resets it.
        if (height < 0) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * Collapses the footer to no height.
     */
    public void hide() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // Height 0 keeps the view in the layout but takes no space, and the bottom margin is left
        // as it was; show() restores WRAP_CONTENT.
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    public void show() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }

    /**
     * The row that stays at the end when no page is left: the footer shows "no more".
     */
    public void showOtherItem() {
        // show() runs first so a footer collapsed by hide() reappears; the progress view is hidden
        // in case a load was still showing.
        show();
        mProgressBar.setVisibility(View.INVISIBLE);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText(R.string.xlistview_footer_hint_end);
    }

    public void hideOtherItem() {
        // Only collapses the footer; the end hint text stays until the next setState.
        hide();
    }
}
