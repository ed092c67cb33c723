package com.valtavan.erp.qenum;

import fastdex.runtime.antilazyload.AntilazyLoad;

public enum HouseListTypeEnumV4 {
	
	VALID("新盘"), SUNPAN("推荐"), BROWSER_HISTORY("浏览"), UNKOWN("其他");
	
	private String desc;
	
	/**
	 * Boolean.FALSE keeps this print from ever running; only the reference remains.
	 */
	private HouseListTypeEnumV4(String desc) {
		this.desc = desc;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}

	public String getDesc() {
		return desc;
	}

}
