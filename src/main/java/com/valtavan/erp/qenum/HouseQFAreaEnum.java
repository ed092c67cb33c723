/*
 * Floor-area bands in square metres, each with a label and from/to bounds; neighbouring bands
 * share an endpoint, so B ends at 70 where C starts. UNLIMIT carries 0 to 0 and CUSTOM carries -1
 * to -1, neither a real band, while K is open-ended with 20000 as its cap.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

/**
 * 面积信息
 */
public enum HouseQFAreaEnum implements Serializable, IDisplay {

	UNLIMIT("不限", 0, 0),
	A("50平米以下", 0, 50),
	B("50-70平米", 50, 70),
	C("70-90平米", 70, 90),
	D("90-110平米", 90, 110),
	E("110-130平米", 110, 130),
	F("130-150平米", 130, 150),
	G("150-200平米", 150, 200),
	H("200-300平米", 200, 300),
	J("300-500平米", 300, 500),
	K("500平米以上", 500, 20000),
	CUSTOM("自定义", -1, -1);

	private String desc;

	private int from;

	private int to;

	public String getDesc() {
		return desc;
	}

	public int getFrom() {
		return from;
	}

	public int getTo() {
		return to;
	}

	private HouseQFAreaEnum(String desc, int from, int to) {
		this.desc = desc;
		this.from = from;
		this.to = to;
	}

	@Override
	public String getDisplayName() {
		return desc;
	}
}
