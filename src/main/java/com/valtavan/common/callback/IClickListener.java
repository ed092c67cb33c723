package com.valtavan.common.callback;

/**
 * obj carries whatever data the caller attaches, and position is the index of the clicked item.
 */
public interface IClickListener {
	/**
	 * My Click Listener
	 * 
	 * @param obj
	 *            Object You can use this to send out the data object your need.
	 * @param position
	 */
	void clickPosition(Object obj, int position);
}
