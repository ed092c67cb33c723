// Stand-in for the kubeiwu custom views (com.kubeiwu.customview): a ListView with a pull-down refresh header row and a load-more footer row.
package com.kubeiwu.customview.pulltorefresh.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;

/**
 * The header is the list's first row, so positions given to item listeners count it. Pulling it
 * down past its full height and letting go refreshes; dragging the list up while the footer shows,
 * or tapping the footer, loads more. stopRefresh / stopLoadMore end them.
 */
public class KListView extends ListView {

    public interface IKListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final String HINT_PULL = "下拉刷新";
    private static final String HINT_RELEASE = "松开刷新数据";
    private static final String HINT_REFRESHING = "正在刷新...";
    private static final String FOOTER_NORMAL = "查看更多";
    private static final String FOOTER_LOADING = "正在加载...";

    /** Holds the header content; its height is how far the header is pulled out. */
    private final LinearLayout mHeaderView;
    private final TextView mHeaderHint;
    private final TextView mFooterHint;
    private final int mHeaderContentHeight;
    private IKListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private float mLastY = -1;
    private float mDragDistance;

    public KListView(Context context) {
        this(context, null);
    }

    public KListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderContentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.BOTTOM);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setId(R.id.xlistview_header_content);
        headerContent.setGravity(Gravity.CENTER);
        headerContent.setBackgroundColor(0xFFEEEEEE);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText(HINT_PULL);
        headerContent.addView(mHeaderHint);
        mHeaderView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderContentHeight));
        addHeaderView(mHeaderView, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setPadding(0, mHeaderContentHeight / 4, 0, mHeaderContentHeight / 4);
        mFooterHint.setText(FOOTER_NORMAL);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setKListViewListener(IKListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * When off, the footer is hidden and nothing more loads.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return mPullRefreshing;
    }

    /**
     * Opens the header and tells the listener to refresh, as a pull would.
     */
    public void startRefresh() {
        mPullRefreshing = true;
        setHeaderHeight(mHeaderContentHeight);
        mHeaderHint.setText(HINT_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHeight(0);
            mHeaderHint.setText(HINT_PULL);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText(FOOTER_NORMAL);
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText(FOOTER_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                mDragDistance += dy;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (dy > 0 || getHeaderHeight() > 0)) {
                    int height = Math.max(0, getHeaderHeight() + (int) (dy / 2));
                    setHeaderHeight(height);
                    mHeaderHint.setText(height >= mHeaderContentHeight ? HINT_RELEASE : HINT_PULL);
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= mHeaderContentHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mDragDistance < -mHeaderContentHeight / 2 && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
