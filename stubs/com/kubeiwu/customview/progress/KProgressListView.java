// Stand-in for the kubeiwu custom views (com.kubeiwu.customview): a KListView that shows a spinner until its first page, an empty view when told, and counts the pages loaded.
package com.kubeiwu.customview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kubeiwu.customview.progress.core.KProgressClickListener;
import com.kubeiwu.customview.pulltorefresh.listview.KListView;
import com.louxun.brokerNew.R;

/**
 * getCurrentPage counts the pages shown: pageInit sets it to 0, flipPage adds one and shows the
 * list. A refresh (pulled or started) begins again from page 0 before its listener is told.
 */
public class KProgressListView extends FrameLayout implements KListView.IKListViewListener {

    private final KListView mListView;
    private final ProgressBar mLoadingView;
    private final LinearLayout mEmptyView;
    private KListView.IKListViewListener mKListViewListener;
    private KProgressClickListener mProgressClickListener;
    private int mCurrentPage;

    public KProgressListView(Context context) {
        this(context, null);
    }

    public KProgressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new KListView(context);
        mListView.setKListViewListener(this);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.exception_icon);
        mEmptyView.addView(icon);
        TextView message = new TextView(context);
        message.setId(R.id.exception_message);
        message.setText("暂无数据");
        mEmptyView.addView(message);
        Button button = new Button(context);
        button.setId(R.id.exception_button);
        button.setText("刷新");
        button.setVisibility(GONE);
        mEmptyView.addView(button);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressClickListener != null) {
                    mProgressClickListener.onEmptyViewClick();
                }
            }
        });
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadingView = new ProgressBar(context);
        mLoadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressClickListener != null) {
                    mProgressClickListener.onLoadingViewClick();
                }
            }
        });
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setPullLoadEnable(boolean enable) {
        mListView.setPullLoadEnable(enable);
    }

    public void setPullRefreshEnable(boolean enable) {
        mListView.setPullRefreshEnable(enable);
    }

    public void setKListViewListener(KListView.IKListViewListener listener) {
        mKListViewListener = listener;
    }

    public void setKProgressClickListener(KProgressClickListener listener) {
        mProgressClickListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void pageInit() {
        mCurrentPage = 0;
    }

    public void flipPage() {
        mCurrentPage++;
        showContent();
    }

    public boolean isRefreshing() {
        return mListView.isRefreshing();
    }

    public void startRefresh() {
        showContent();
        mListView.startRefresh();
    }

    /**
     * Ends a refresh or load and hides the spinner.
     */
    public void stopPull() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mLoadingView.setVisibility(GONE);
    }

    public void showEmptyView() {
        mLoadingView.setVisibility(GONE);
        mListView.setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    /**
     * The view shown by showEmptyView, holding exception_icon, exception_message and
     * exception_button (hidden until shown by its user).
     */
    public View getEmptyView() {
        return mEmptyView;
    }

    private void showContent() {
        mLoadingView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mListView.setVisibility(VISIBLE);
    }

    @Override
    public void onRefresh() {
        pageInit();
        if (mKListViewListener != null) {
            mKListViewListener.onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (mKListViewListener != null) {
            mKListViewListener.onLoadMore();
        }
    }
}
