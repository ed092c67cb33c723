/*
 * Lists property title states, pairing a code string with a Chinese label that toString and
 * getDisplayName return.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum PropertyStateEnumV4 implements IDisplay {
	REDTURNGREEN("REDTURNGREEN", "抵押"), 
    RED("RED", "现证"),
    SEAL("SEAL", "查封"),
    NOTRED("NOTRED","未出证");
    
	
	/**
	 * Holds the Chinese label; the code string lives in name.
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

	PropertyStateEnumV4(String name,String value) {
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
