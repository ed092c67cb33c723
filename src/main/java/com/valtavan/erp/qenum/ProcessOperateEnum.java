/*
 * Listing operations that go through a process, each with a Chinese label.
 */
package com.valtavan.erp.qenum;

import java.io.Serializable;

public enum ProcessOperateEnum implements Serializable {
	HouseTurn("转盘"), 
	UpdateOfferee("改接盘人"), 
	UpdateKey("改钥匙人");;

	private String text;

	ProcessOperateEnum(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Changes the label on the shared constant for every caller.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
