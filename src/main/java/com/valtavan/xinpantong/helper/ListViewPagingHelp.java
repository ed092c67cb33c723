/*
 * Binds a KProgressListView to an ArrayAdapter and keeps the paging state for pull-to-refresh and
 * load-more. Every constructor goes through init, which attaches the adapter and registers this
 * object as both the list and progress listener. Each page of results is passed in through
 * isSuccess and then setDatas or setData. setDatas replaces the items while the list is refreshing
 * and appends them otherwise. It turns pull-load on or off depending on whether a full page
 * arrived, and it ends the pull on every path. Empty results become the empty view, whose text,
 * button and icon are set by setEmptyView.
 */
package com.valtavan.xinpantong.helper;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kubeiwu.customview.progress.KProgressListView;
import com.kubeiwu.customview.progress.core.KProgressClickListener;
import com.kubeiwu.customview.pulltorefresh.listview.KListView;
import com.louxun.brokerNew.R;
import com.valtavan.xinpantong.adapter3.ArrayAdapter;
import com.valtavan.xinpantong.exception.NoneDataException;
import com.valtavan.xinpantong.result.JsonResult;
import com.valtavan.xinpantong.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表分页辅助类
 */
public class ListViewPagingHelp<T> implements KListView.IKListViewListener, KProgressClickListener{

	
	private Context		context;
	private KProgressListView		mListview;	
	private ArrayAdapter<T>		mListAdapter;
	/**
	 * Page size: a page shorter than this means there is nothing more to load, so pull-load is
	 * switched off.
	 */
	private int			eachPageNumber	= 20;
	/**
	 * Caller's preference only; the live pull-load state is this flag combined with whether the
	 * last page was full.
	 */
	private boolean	mShouldPullLoad;
	private boolean	mShouldPullRefresh;

	public ListViewPagingHelp(Context context, KProgressListView listview, ArrayAdapter<T> listAdapter) {
		this(context, listview, listAdapter, 20);
	}

	public ListViewPagingHelp(Context context, KProgressListView listview, ArrayAdapter<T> listAdapter, int eachPageNumber) {
		init(context, listview, listAdapter, true, true, eachPageNumber);
	}

	public ListViewPagingHelp(Context context, KProgressListView listview, ArrayAdapter<T> listAdapter, boolean shouldPullRefresh, boolean shouldPullLoad, int eachPageNumber) {
		init(context, listview, listAdapter, shouldPullRefresh, shouldPullLoad, eachPageNumber);
	}

	/**
	 * Registers this object as the list and progress listener; its own onRefresh and onLoadMore do
	 * nothing.
	 */
	private void init(Context context, KProgressListView listview, ArrayAdapter<T> listAdapter, boolean shouldPullRefresh, boolean shouldPullLoad, int eachPageNumber) {
		this.context = context;
		this.mListview = listview;
		this.mListAdapter = listAdapter;
		this.eachPageNumber = eachPageNumber;
		this.mShouldPullLoad = shouldPullLoad;
		this.mShouldPullRefresh = shouldPullRefresh;
		mListview.setAdapter(listAdapter);
		mListview.setPullLoadEnable(mShouldPullLoad);
		mListview.setPullRefreshEnable(mShouldPullRefresh);
		mListview.setKListViewListener(this);
		mListview.setKProgressClickListener(this);
	}
	
	/**
	 * Takes effect at once, but the next short page passed to setDatas switches pull-load off
	 * again.
	 */
	public void setPullLoadEnable(boolean enable){
		mShouldPullLoad = enable;
		mListview.setPullLoadEnable(mShouldPullLoad);
	}
	
	public void setPullRefreshEnable(boolean enable){
		mShouldPullRefresh = enable;
		mListview.setPullRefreshEnable(mShouldPullRefresh);
	}
	
	
	public int getCurrentPage() {
		return mListview.getCurrentPage();
	}

	
	/**
	 * 设置请求返回的数据，无数据时显示空视图
	 * @param datas
	 */
	public void setDatas(List<T> datas) {
		// The finally block runs stopPull on every path, including the early return and the
		// empty-data throw.
		try {
			// 刷新
			if (mListview.isRefreshing()) {
				// Clears stale rows so that none remain behind the empty view after a refresh that
				// returns nothing.
				if (ArrayUtils.isEmpty(datas)) {
					mListAdapter.removeAll();
					mListview.setPullLoadEnable(false);
					throw new NoneDataException();
				}
				// With eachPageNumber 20, 20 items keep load-more on (if allowed) and 15 items
				// turn it off.
				mListview.setPullLoadEnable((mShouldPullLoad && datas.size() >= eachPageNumber) ? true : false);
				mListAdapter.setmItems(datas);
				flipPage();
			} else {
				// 加载
				if (ArrayUtils.isEmpty(datas)) {
					mListview.setPullLoadEnable(false);
					if (mListAdapter.getCount() == 0) {
						throw new NoneDataException();
					}
					return;
				} 
				mListAdapter.addAll(datas);
				flipPage();
				mListview.setPullLoadEnable((mShouldPullLoad && datas.size() >= eachPageNumber) ? true : false);
			}
		} catch (NoneDataException e) {
			// Reached only from the two throws above.
			System.out.println("mListview.showEmptyView();");
			mListview.showEmptyView();
		} finally {
			mListview.stopPull();
		}

	}
	
	/**
	 * 设置单条数据，为空时显示空视图
	 * @param data
	 */
	public void setData(T data) {
		// A null item becomes an empty list, so it is handled like an empty response.
		List<T> datas = new ArrayList<T>();
		if(data!=null){
			datas.add(data);
		}
		setDatas(datas);
	}
	
	/**
	 * Shows the empty view but does not call stopPull, unlike the other empty paths.
	 */
	public void clearAllData(){
		mListAdapter.clear();
		mListview.showEmptyView();
	}
	
	/**
	 * Same check as isSuccess, with no change to the view.
	 */
	public boolean isSuccessWithoutEmptyView(JsonResult jsonResult) {
		return (jsonResult != null && jsonResult.isSuccess());
	}
	
	/**
	 * On failure, shows the empty view and stops the pull so the indicator does not stay spinning,
	 * then returns false.
	 */
	public boolean isSuccess(JsonResult jsonResult ){
		if (!(jsonResult != null && jsonResult.isSuccess())) {
			mListview.showEmptyView();
			mListview.stopPull();
			return false;
		}
		return true;
	}
	public void setEmptyView(int strId,View.OnClickListener listener) {
		String textString = context.getString(strId);
		setEmptyView(textString, false, listener);
	}
	/**
	 * A null listener leaves any listeners set earlier on the button and empty view in place.
	 */
	public void setEmptyView(String text,boolean showRefreshButton,View.OnClickListener listener) {
		// 初始化加载控件
		TextView tvEmpty = (TextView) mListview.getEmptyView().findViewById(R.id.exception_message);
		ImageView image = (ImageView) mListview.getEmptyView().findViewById(R.id.exception_icon);
		Button exception_button = (Button) mListview.getEmptyView().findViewById(R.id.exception_button);
		tvEmpty.setText(text);
		exception_button.setVisibility(showRefreshButton ? View.VISIBLE : View.GONE);
		if(listener != null ){
			exception_button.setOnClickListener(listener);
			mListview.getEmptyView().setOnClickListener(listener);
		}
		
		
		
		// 根据提示文字选择图标
		if (context.getString(R.string.has_not_collect_pan).equals(text)) {
			image.setImageResource(R.drawable.im_no_data);
		}else if (context.getString(R.string.net_work_error).equals(text)) {
			image.setImageResource(R.drawable.im_no_network);
		}else if (context.getString(R.string.not_record_custom).equals(text)) {
			image.setImageResource(R.drawable.im_no_customer);
		}else if (context.getString(R.string.nodata).equals(text)) {
			image.setImageResource(R.drawable.im_no_data);
		}else if (context.getString(R.string.not_loupan_data_o).equals(text)) {
			image.setImageResource(R.drawable.im_can_found_house);
		}else if (context.getString(R.string.not_q_data_change_filter).equals(text)) {
			image.setImageResource(R.drawable.im_no_search_data);
		}else if (context.getString(R.string.not_q_custom_data).equals(text)) {
			image.setImageResource(R.drawable.im_no_search_data);
		}else {//默认
			image.setImageResource(R.drawable.im_no_customer);
		}
	}
	
	public ArrayAdapter<T> getListAdapter() {
		return mListAdapter;
	}

	/**
	 * Called after each non-empty page is applied, so the list view can advance its page count.
	 */
	private void flipPage() {
		mListview.flipPage();
	}
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onLoadingViewClick() {

	}

	@Override
	public void onEmptyViewClick() {
		System.out.println("onEmptyViewClick");
	}

	@Override
	public void onErrorViewClick() {
		// Tapping the error view starts a new refresh; tapping the empty view only logs.
		mListview.startRefresh();
		System.out.println("onErrorViewClick");
	}
}
