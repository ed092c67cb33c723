/*
 * Names the kinds of mobile messages about listings and customers, each with a code string and a
 * short Chinese alias.
 */
package com.valtavan.erp.qenum;

public enum MobileMessageTypeEnum {
	/**改变房屋状态**/
	CHANGE_HOUSE("CHANGE_HOUSE","修改状态"),
	/**改变接盘人**/
	CHANGE_OFFEREE("CHANGE_OFFEREE","改接盘人"),
	/**改变钥匙人**/
	CHANGE_KEY("CHANGE_KEY","改接钥匙人"),
	/**添加房源**/
	ADD_HOUSE("ADD_HOUSE","审盘"),
	/**加房源图片**/
	ADD_HOUSE_PICTURE("ADD_HOUSE_PICTURE","审图"),

	/**客户合作**/
	CUSTOMER_COOPERATION("CUSTOMER_COOPERATION", "客户合作"),
	/** 无效投诉结果 **/
	INVALID_COMPLAINT("INVALID_COMPLAINT", "盘源无效");
	
	private String name;
	private String alias;
	
	MobileMessageTypeEnum(String name,String alias){
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	/**
	 * Enum constants are single shared instances, so this setter and setAlias change the value for
	 * every user of the constant in the process.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	
}
