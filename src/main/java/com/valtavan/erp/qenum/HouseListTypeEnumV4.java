/*
 * Four house-list types, each carrying only a Chinese label read through getDesc.
 */
package com.valtavan.erp.qenum;

public enum HouseListTypeEnumV4 {
	
	VALID("新盘"), SUNPAN("推荐"), BROWSER_HISTORY("浏览"), UNKOWN("其他");
	
	private String desc;
	
	private HouseListTypeEnumV4(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

}
