/*
 * Two-method callback where success and error both carry a T.
 */
package com.valtavan.common.callback;

public interface NetRequstCallback<T> {
	public void onSuccess(T t);

	public void onError(T t);
}
