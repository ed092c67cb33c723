/*
 * Lists the property-list filters, each pairing a display label with a request value. isYouxiaoPan
 * groups the filters by their value strings.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

public enum PanelSourceModel implements IDisplay {
	YOUXIAO("有效盘", "ALL"),
	ZILIAO("资料盘", "DATA"), 
	SOLD("已售盘", "SALED"), 
	RENTED("已租盘", "RENTED"), 
	RECEIVE("我的接盘", "RECEIVE"),
	KEYPERSON("我的钥匙盘","keyPerson"),
	MAINTAINPERSON("我的维护盘","maintainPerson"),
	CHECKIMAGEPERSON("我的实勘盘","checkImagePerson"),
	FAVORITE("我的关注盘", "FAVORITE");
	
	public String name;
	public String value;

	private PanelSourceModel(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	/**
	 * True for ALL, RECEIVE, FAVORITE and the three person filters; false for DATA, SALED and
	 * RENTED. Matching is on the exact, case-sensitive value text, so changing a value string
	 * changes the result.
	 */
	public boolean isYouxiaoPan(){
		return value.equals("ALL") || value.equals("RECEIVE") || value.equals("FAVORITE")|| value.equals("maintainPerson")|| value.equals("keyPerson")|| value.equals("checkImagePerson");
	}

	@Override
	public String getDisplayName() {
		return name;
	}
}
