/*
 * Review states for a phone number, each with a Chinese description.
 */
package com.valtavan.erp.qenum;

public enum PhoneValidateEnum{
	APPLY("未审核"),
	AGAINAPPLY("待再核"),
	REJECTED("未通过"),
	RELEASE("已通过");
	
	private String desc;

	PhoneValidateEnum(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}
}
