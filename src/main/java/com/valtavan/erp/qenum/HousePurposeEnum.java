/*
 * Property-use filter choices: UNLIMIT ("不限") comes first, then ten uses from residential to
 * garage, each exposing its Chinese label through both getDesc and getDisplayName.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

/**
 * 用途
 */

public enum HousePurposeEnum implements IDisplay {

	UNLIMIT("不限"),
	APARTMENT("住宅"), 
	BUILDING("写字楼"), 
	LIVINGBUILDING("商住"), 
	SHOP("商铺"), 
	FACTORY("厂房"), 
	GROUND("地皮"),
	FARMERS("农民房"),
	OTHER("其他"), 
	VILLA("别墅"),
	ACARBARN("车库");

	private String desc;

	private HousePurposeEnum(String desc) {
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
