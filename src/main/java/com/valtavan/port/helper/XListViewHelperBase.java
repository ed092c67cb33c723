/*
 * Connects an XListView's pull-down refresh and pull-up load-more gestures to the inherited
 * geneItems load, and closes each load by refreshing the adapter and stopping both indicators.
 * setListView registers this helper as the listener and starts the first load directly. onRefresh
 * and onLoadMore set pullRefresh, then run geneItems through mHandler. finishLoadDataInUiThread
 * ends every cycle with notifyDataSetChanged and onLoad.
 */
package com.valtavan.port.helper;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.valtavan.common.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能： 
 * 1、setListView
 * 2、重写onRefresh、onLoadMore；
 * 3、重写finishLoadDataInUiThread，刷新适配器并停止刷新<br />
 * 
 * 使用地方：
 * 1、在setListView 之前设置mAdapter
 * 2、setListView
 * 
 * 
 * @param <ListViewItemDataType>
 */
public abstract class XListViewHelperBase<ListViewItemDataType, AdapterType extends BaseAdapter>
		extends
		ListViewHelperBase<ListViewItemDataType, XListView, AdapterType>
		implements XListView.IXListViewListener {

	/**
	 * One formatter per helper, used only for the refresh-time label, in 24-hour time down to the
	 * second.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public XListViewHelperBase(Context context) {
		super(context);
	}

	public XListViewHelperBase(Context context, RequestQueue mQueue) {
		super(context);
		this.mQueue = mQueue;

	}

	@Override
	protected void finishLoadDataInUiThread(List<ListViewItemDataType> newItems) {
		super.finishLoadDataInUiThread(newItems);
		// The parent runs first, then the adapter is told that the data changed.
		mAdapter.notifyDataSetChanged();// 刷新适配器
		onLoad();// 停止刷新并设置更新时间
	}

	@Override
	public void onRefresh() {
		((XListView) listView).setPullLoadEnable(isCanPullLoad());
		((XListView) listView).setPullRefreshEnable(isCanRefresh());
		// Posting makes geneItems run later on mHandler's thread, after the gesture callback has
		// returned; pullRefresh is set just before, so the load can tell a refresh from a
		// load-more.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				pullRefresh = true;
				geneItems();// 这里调用下拉刷新方法，调用填充数据的方法
			}
		});

	}

	protected void onLoad() {
		// 完成刷新
		((XListView) listView).stopRefresh();// 停止下拉
		((XListView) listView).stopLoadMore();// 停止上拉
		((XListView) listView).setRefreshTime(df.format(new Date()));
	}

	@Override
	public void onLoadMore() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				pullRefresh = false;
				geneItems();// 这里调用加载更多方法，调用填充数据的方法
			}
		});

	}

	/**
	 * 功能：设置ListView，并设置上拉加载、下拉刷新和监听
	 * 
	 * @param listView
	 */
	@Override
	public void setListView(XListView listView) {
		super.setListView(listView);
		listView.setPullLoadEnable(isCanPullLoad());
		listView.setPullRefreshEnable(isCanRefresh());
		// The listener is set before the first geneItems call, which here runs directly rather
		// than being posted.
		listView.setXListViewListener(this);
		geneItems();// 初始化时先加载一次数据

	}

	/**
	 * 是否可以滑动加载，默认true
	 * 
	 * @return
	 */
	public boolean isCanPullLoad() {
		// Override to return false to turn off pull-up loading on setListView and on every
		// refresh.
		return true;
	}

	/**
	 * 是否可以滑动刷新，默认true
	 * 
	 * @return
	 */
	public boolean isCanRefresh() {
		return true;
	}

}
