/*
 * Four sort choices for a house list, each pairing a label with value1, a sort key (receive date
 * or last-follow date), and value2, the direction "asc" or "desc". The label is also what
 * getDisplayName returns.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

/**
 * 房源列表排序，按什么方式来排序
 */

public enum HouseOrderEnum implements IDisplay{
    RECEIVEDESC("接盘时间降序", "newReceivedate", "desc"),
    RECEIVEASC("接盘时间升序","newReceivedate","asc"),
    FOLLOWDATEDESC("跟进时间降序", "lastFollowDate", "desc"),
	FOLLOWDATEASC("跟进时间升序","lastFollowDate","asc");


	private String desc;

    private String value1;

    private String value2;


    private HouseOrderEnum(String desc, String value1, String value2) {
        this.desc = desc;
        this.value1 = value1;
        this.value2 = value2;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

	@Override
	public String getDisplayName() {
		return desc;
	}
}
