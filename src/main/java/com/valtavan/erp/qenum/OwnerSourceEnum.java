/*
 * Lists where a property owner's listing came from, pairing a code string with a Chinese label
 * that toString and getDisplayName return.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum OwnerSourceEnum implements IDisplay {
	PERSONALLY("PERSONALLY", "上门放盘"), 
	TEL("TEL", "电话放盘"),
	NETWORK("NETWORK", "网络放盘"),
	VALTAVAN("VALTAVAN", "Q房网"),
	SYSIMPORT("SYSIMPORT", "系统导入"),
	OTHER("OTHER", "其它");
	
	
	/**
	 * Holds the Chinese label, not the code; the code is kept in name.
	 */
	private String value;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	OwnerSourceEnum(String name, String value) {
		this.value = value;
		this.name = name;
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public String getDisplayName() {
		return value;
	}
}
