/*
 * Enumerates relations a person can have in a complaint, each with a key equal to its constant
 * name and a Chinese description. getJsonStr renders all of them as one array literal.
 */
package com.valtavan.erp.qenum;

/**
 * 活动投诉关系枚举
 */
public enum CustomerRelationEnum {
	SELF("SELF","业主"),
	KIN("KIN","亲属"),
	FRIEND("FRIEND","朋友"),
	OTHER("OTHER","其他"),
	CUSTOMER("CUSTOMER","租客"),
	DRIVER("DRIVER","司机"),
	RENT_CUSTOMER("RENT_CUSTOMER","包租客");
	
	private String key;
	private String descript;
	CustomerRelationEnum(){
	}
	private CustomerRelationEnum(String key, String descript) {
		this.key = key;
		this.descript = descript;
	}
	public String getKey() {
		return key;
	}
	public String getDescript() {
		return descript;
	}
	
	public static String getJsonStr(){
		CustomerRelationEnum[] enums = CustomerRelationEnum.values();
		StringBuffer jsonStr = new StringBuffer("[");
		for (CustomerRelationEnum enumTemp : enums) {
			// Adds a comma before every element except the first, which is detected by the buffer
			// still holding only the opening bracket. Output begins
			// [{id:'SELF',name:'业主',value:'SELF'},{id:'KIN',...; keys are unquoted and values
			// single-quoted, and value comes from the constant's toString, which is its name.
			if(!"[".equals(jsonStr.toString())){
				jsonStr.append(",");
			}
			jsonStr.append("{id:'")
			.append(enumTemp.getKey())
			.append("',name:'")
			.append(enumTemp.getDescript())
			.append("',value:'").append(enumTemp).append("'}");
		}
		jsonStr.append("]");
		return jsonStr.toString();
	}
}
