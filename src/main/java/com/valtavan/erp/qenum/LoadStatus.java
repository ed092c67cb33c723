package com.valtavan.erp.qenum;

/**
 * Which kind of list load is running.
 */
public enum LoadStatus {
	/*刷新*/
	LoadRefresh,
	/*默认*/
	LoadDefault,
	/*加载更多*/
	LoadMore; 
}
