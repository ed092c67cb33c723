package com.valtavan.erp.qenum;

import fastdex.runtime.antilazyload.AntilazyLoad;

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
		// Boolean.FALSE unboxes to false, so this print never runs.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}

}
