/*
 * Layout filter choices: UNLIMIT ("不限") comes first, followed by the same six apartment labels
 * HouseFormatEnum uses, each shown through getDisplayName.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

/**
 * 户型
 * <p>
 * 加一个不限
 */

public enum HouseHuxinEnum implements IDisplay {

	UNLIMIT("不限"),
	ONE("单身公寓"),
	SINGLE("一房"),
	DOUBLE("二房"),
	THREE("三房"),
	FOUR("四房"),
	FIVE("五室及以上");

	private String desc;

	private HouseHuxinEnum(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	@Override
	public String getDisplayName() {
		return desc;
	}
}
