/*
 * Two-state enum recording whether something is currently shown or hidden.
 */
package com.valtavan.erp.qenum;

public enum AnimationStatus {
	
	/**
	 * 表示现在是显示状态
	 */
	SHOWE,
	/**
	 * 表示现在是隐藏状态
	 */
	HIDE;

	AnimationStatus(){
	}

}
