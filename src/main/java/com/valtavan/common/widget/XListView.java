/*
 * Tracks raw finger movement in onTouchEvent and turns a pull at the top into a taller header and
 * a pull at the bottom into a larger footer bottom margin, both at 1/1.8 of the finger's distance.
 * On release it starts a refresh or a load if the pull went far enough, calls IXListViewListener,
 * and animates the header or footer back with a shared Scroller that computeScroll steps each
 * frame. A refresh or load stays running until the owner calls stopRefresh or stopLoadMore.
 * onScroll records the total row count so the touch code can tell when the last row is visible.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * ListView with pull-down refresh and pull-up load more. It holds exactly one header view, the
 * refresh header, so item positions in click callbacks are one more than the adapter's. The
 * footer is added with the first adapter. A listener set with setOnScrollListener is chained
 * behind the list's own.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Tells computeScroll whether the running Scroller animation sets the header's height or the
     * footer's bottom margin.
     */
    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;
    /**
     * Milliseconds for the header or footer to settle back.
     */
    private final static int SCROLL_DURATION = 400;
    // Pulling more than 50px beyond the footer loads more.
    private final static int PULL_LOAD_MORE_DELTA = 50;
    // The list moves a third of the finger's way, for a feeling of resistance.
    private final static float OFFSET_RADIO = 1.8f;

    /**
     * Header states: NORMAL with the arrow down, READY with it turned up once pulled past the full
     * header height, REFRESHING with the progress bar.
     */
    private final static int HEADER_NORMAL = 0;
    private final static int HEADER_READY = 1;
    private final static int HEADER_REFRESHING = 2;

    /**
     * Last raw Y of the finger; -1 means none, and the next event sets it again.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    /**
     * Inflated header whose layout height is the visible pull distance, starting at 0 so the
     * header row is empty.
     */
    private View mHeaderContainer;
    private View mHeaderViewContent;
    private ImageView mHeaderArrow;
    private View mHeaderProgressBar;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private int mHeaderState = HEADER_NORMAL;
    /**
     * Full header height from resources; a release past it starts a refresh.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private XListViewFooter mFooterView;
    /**
     * False by default, so loading from the footer is off until setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    /**
     * Row count from onScroll, header and footer rows included, so the last position means the
     * footer row is on screen.
     */
    private int mTotalItemCount;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // super is used because this class's setOnScrollListener only stores the caller's
        // listener; the list itself must report to this object.
        super.setOnScrollListener(this);

        // The header is a wrapper whose content is pinned to its bottom; only the wrapper's
        // height changes while pulling.
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(android.view.Gravity.BOTTOM);
        mHeaderContainer = LayoutInflater.from(context).inflate(R.layout.xlistview_header_simple, null);
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderViewContent = mHeaderContainer.findViewById(R.id.xlistview_header_content);
        mHeaderArrow = (ImageView) mHeaderContainer.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgressBar = mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHintView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTimeView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
        mHeaderViewHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        addHeaderView(mHeaderView);

        // Half turns about the arrow's centre; fillAfter keeps the arrow turned once the animation
        // ends.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(180);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(180);
        mRotateDownAnim.setFillAfter(true);

        // Created here but added to the list in setAdapter.
        mFooterView = new XListViewFooter(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so that it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE rather than GONE keeps the content's space; the header can still be pulled
        // open but shows nothing and never reaches READY.
        mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
            setFooterDividersEnabled(false);
        } else {
            // Enabling clears any unfinished load and puts the footer back to its normal state.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
            setFooterDividersEnabled(true);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the footer loads too; startLoadMore ignores it while a load is
                    // running.
                    startLoadMore();
                }
            });
        }
    }

    /**
     * A no-op unless a refresh is running; otherwise the header animates back to 0.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * Ends a load by returning the footer to normal; a no-op if none is running.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(getResources().getString(R.string.xlistview_header_last_time, time));
        mHeaderTimeView.setVisibility(View.VISIBLE);
    }

    public XListViewFooter getmFooterView() {
        return mFooterView;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * Stores the caller's listener for forwarding from onScroll and onScrollStateChanged, instead
     * of replacing the list's own.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private int getVisibleHeaderHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setVisibleHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        // Clamped at 0 so pushing back past a closed header gives no negative height.
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        // Without this, repeated calls on every move would restart the arrow animation.
        if (state == mHeaderState) {
            return;
        }
        if (state == HEADER_REFRESHING) {
            mHeaderArrow.clearAnimation();
            mHeaderArrow.setVisibility(View.INVISIBLE);
            mHeaderProgressBar.setVisibility(View.VISIBLE);
            mHeaderHintView.setText(R.string.xlistview_header_hint_loading);
        } else {
            mHeaderArrow.setVisibility(View.VISIBLE);
            mHeaderProgressBar.setVisibility(View.INVISIBLE);
            if (state == HEADER_READY) {
                mHeaderArrow.clearAnimation();
                mHeaderArrow.startAnimation(mRotateUpAnim);
                mHeaderHintView.setText(R.string.xlistview_header_hint_ready);
            } else {
                // The arrow turns back down only when coming from READY; from REFRESHING it is
                // just reset.
                if (mHeaderState == HEADER_READY) {
                    mHeaderArrow.startAnimation(mRotateDownAnim);
                } else {
                    mHeaderArrow.clearAnimation();
                }
                mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
            }
        }
        mHeaderState = state;
    }

    private void updateHeaderHeight(float delta) {
        // The delta is already scaled: a 90px finger move grows the header by 50px.
        setVisibleHeaderHeight((int) delta + getVisibleHeaderHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            setHeaderState(getVisibleHeaderHeight() > mHeaderViewHeight ? HEADER_READY : HEADER_NORMAL);
        }
        // Keeps the list at its first row so the growing header stays in view.
        setSelection(0);
    }

    /**
     * Back to no header, or to the full header while a refresh is running.
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeaderHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below full height stays put.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Target is full height while refreshing, else 0: pulled to 180 during a refresh with a
        // full height of 100, it scrolls from 180 by -80 to 100.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        if (!mPullRefreshing) {
            setHeaderState(HEADER_NORMAL);
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's Y is used as a height, which computeScroll applies each frame.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The footer's pull distance is kept as its bottom margin.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Stops a second load, from a tap plus a pull, starting before stopLoadMore.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a first event that is not ACTION_DOWN, so its deltaY starts at 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        // Every action other than DOWN and MOVE, UP and CANCEL among them, ends the pull in the
        // default branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Position 0 is the header row, so this holds only when the list is at its top.
                if (getFirstVisiblePosition() == 0 && (getVisibleHeaderHeight() > 0 || deltaY > 0)) {
                    // At the top and pulling down, or the header is already showing.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == mTotalItemCount - 1 && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // At the bottom and pulling up.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Starts a refresh only when refreshing is enabled, none is running and the
                    // header is taller than its full height, so the listener hears once per
                    // refresh.
                    if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeaderHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderState(HEADER_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Runs after a refresh starts so the header settles at full height instead of
                    // closing.
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // A release with the footer margin past 50px loads more.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Always passed on so the ListView keeps scrolling and handling taps.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setVisibleHeaderHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            // Asks for another frame, whose computeScroll steps the animation again until
            // computeScrollOffset returns false.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Forwards to the caller's listener, if any.
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for the touch handling, which needs to know when the last row is on screen.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
