/*
 * Lists the finer complaint reasons, each with a Chinese label from getDesc. They cover wrong
 * phone numbers or listing details, fake maintenance, late updates, image problems, follow-up
 * problems, red or yellow line breaches, and rent, sale or both listings being invalid.
 */
package com.valtavan.erp.qenum;

public enum ComplaintTypeSubEnum {

	/**
	 * 电话虚假/错误
	 */
	PHONY_HOUSE_NUMBER("电话虚假/错误"),
	/**
	 * 房源信息错误
	 */
	PHONY_HOUSE_ERROR("房源信息错误"),
	/**
	 * 虚假维护
	 */
	PHONY_MAINTAIN("虚假维护"),
	/**
	 * 更新不及时
	 */
	PHONY_UPDATE("更新不及时"),
	/**
	 * 非真实图片
	 */
	PHONY_IMAGE("非真实图片"),
	/**
	 * 图片不合格
	 */
	PHONY_QUALIFIED("图片不合格"),
	/**
	 * 虚假跟进
	 */
	PHONY_FOLLOW("虚假跟进"),
	/**
	 * 不文明跟进
	 */
	PHONY_CIVILIZATION("不文明跟进"),
	/**
	 * 触犯黄线
	 */
	CORDON_YELLOW("触犯黄线"),
	/**
	 * 触犯红线
	 */
	CORDON_RED("触犯红线"),
	/**
	 * 租售盘都无效
	 */
	RENT_SALE_INVALID("租售盘都无效"),
	/**
	 * 售盘无效
	 */
	SALE_INVALID("售盘无效"),
	/**
	 * 租盘无效
	 */
	RENT_INVALID("租盘无效");


	/**
	 * This field is package-private and not final, so code in this package can read or overwrite
	 * the label directly.
	 */
	String desc;

	ComplaintTypeSubEnum(String desc){
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}
}
