/*
 * Photo categories for a listing, each with a Chinese description.
 */
package com.valtavan.erp.qenum;

public enum PhotoTypeEnum {
	PANORAMA("全景图"),
	ROOM("室内图"),
	LAYOUT("户型图");
	
	private String desc;

	PhotoTypeEnum(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}
}
