/*
 * Adds page-number paging on top of XListViewHelperBase: it tracks the current page, merges each
 * loaded batch into items, and uses the batch size to decide when to turn off pull-to-load. A load
 * started by setListView or onRefresh begins at startPage, and each full batch moves page forward
 * by one, so loading code can read getPage() for the next request. Subclasses can override
 * isShowOtherItem and showOtherItem to show extra footer content when a batch is empty or ends the
 * list.
 */
package com.valtavan.port.helper;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.widget.XListView;

import java.util.List;

public abstract class XListViewHelper<ListViewItemDataType> extends
		XListViewHelperBase<ListViewItemDataType, BaseAdapter> implements
		XListView.IXListViewListener {

	/**
	 * Only the constructors can set startPage, and those that set it also reset page to it.
	 */
	private int startPage = 0;// 初始页码，默认从0开始
	/**
	 * With the default of 15, a batch of 15 moves on to the next page and a batch of 14 ends the
	 * list.
	 */
	int minPageSize = 15;// 每页默认最小大小，小于此值，认为是最后一页
	private int page = startPage;// 当前的页数

	public XListViewHelper(Context context) {
		super(context);
	}

	public XListViewHelper(Context context, RequestQueue mQueue) {
		super(context);
		this.mQueue = mQueue;
	}

	public XListViewHelper(Context context, RequestQueue mQueue, int startPage) {
		super(context, mQueue);
		this.startPage = startPage;
		this.page = this.startPage;
	}

	public XListViewHelper(Context context, RequestQueue mQueue, int startPage,
			int minPageSize) {
		super(context, mQueue);
		this.startPage = startPage;
		this.minPageSize = minPageSize;
		this.page = this.startPage;
	}

	/**
	 * 设置每页加载的最小条数，小于此值，认为是最后一页 <br/>
	 * 默认大小是15，可以自己更改
	 * 
	 * @param minPageSize
	 */
	public void setMinPageSize(int minPageSize) {
		this.minPageSize = minPageSize;
	}

	/**
	 * 获取最小的每页加载数量 <br/>
	 * 小于此值 认为是最后一页
	 * 
	 * @return
	 */
	public int getMinPageSize() {
		return minPageSize;
	}

	/**
	 * 检查是否是最后一页 <br />
	 * 如果小于最小值minPageSize 认为是最后一页
	 * 
	 * @param newItems
	 * @return
	 */
	protected boolean isLastPage(List<ListViewItemDataType> newItems) {
		// A batch of exactly minPageSize does not count as last, so when the total is a multiple
		// of it, one more request runs and returns empty, which takes the empty branch.
		return newItems.size() < minPageSize;
	}

	/**
	 * 获取当前的页数
	 * 
	 * @return
	 */
	public int getPage() {
		return page;
	}

	/**
	 * 功能：重置页码并设置ListView
	 * 
	 * @param listView
	 */
	@Override
	public void setListView(XListView listView) {
		// page must be reset before super.setListView, because that call starts the first load at
		// once.
		this.page = startPage;
		super.setListView(listView);
	}

	@Override
	protected void finishLoadDataInUiThread(List<ListViewItemDataType> newItems) {
		// A null or empty batch leaves items and page unchanged and only turns off pull-to-load.
		if (newItems == null || newItems.size() == 0) {// 数据为空
			((XListView) listView).setPullLoadEnable(false);
			if (isShowOtherItem()) {
				showOtherItem();
			}
		} else {
			// Because a refresh resets page to startPage, the reloaded first batch replaces the
			// old list instead of being appended to it.
			if (this.page == startPage) {// 如果是第一页，清空
				items.clear();
			}
			items.addAll(newItems);

			MyLogger.getLogger().i("当前页数 :: " + this.page);

			if (isLastPage(newItems)) {
				((XListView) listView).setPullLoadEnable(false);
				// With startPage 0 and 15 per page, a batch of 15 moves page from 0 to 1, and a
				// following batch of 7 arrives on page 1 and ends the list without a toast; only a
				// last batch on page 2 or later shows one.
				if (this.page > 1)
					ToastHelper.ToastSht("已经最后一页", context);
				if (isShowOtherItem())
					showOtherItem();
			} else {
				this.page++;// 正常情况下加载完数据page++；
			}
		}

		// super is called last so that its adapter refresh sees the merged items and the
		// indicators stop.
		super.finishLoadDataInUiThread(newItems);
	}

	/**
	 * 重写父类的重新加载数据，修改page属性
	 */
	@Override
	public void onRefresh() {
		// The reset comes before super, which posts the load that reads the page.
		this.page = startPage;
		super.onRefresh();
	}

	/**
	 * 服务器端数据根据分页查询，当单独 某个分页查询不到数据的时候，是否显示脚布局（比如菊花转或者没有数据） <br/>
	 * 
	 * 
	 * @return
	 */
	public boolean isShowOtherItem() {
		return false;
	}

	public void showOtherItem() {
	}

	public void hideOtherItem() {
	}

}
