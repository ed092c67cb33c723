/*
 * Describes the home screen's icons and tabs: each constant holds a type string, a visible Chinese
 * label and a drawable resource id. getEnumById turns a stored string back into its constant,
 * returning null when nothing matches.
 */
package com.valtavan.erp.qenum;

import android.text.TextUtils;

import com.louxun.brokerNew.R;

/**
 * 首页上的图标枚举
 *
 */
public enum MainIconEnum {
	/** 房地产二手房 */
	RESOLD_HOUSE("RESOLD_HOUSE", "二手房", R.drawable.main_sale_v400),
	/** 房地产出租房 */
	RENT_HOUSE("RENT_HOUSE", "租房", R.drawable.main_rent_v400),
	/** 房地产项目 */
	NEW_HOUSE("NEW_HOUSE", "新房", R.drawable.main_xpt_v400),
	/** Q房网端口 */
	VALTAVAN_WEB("VALTAVAN_WEB", "Q房网", R.drawable.main_port_v400),
	/** 客户管理 */
	CUSTOMER_MANAGER("CUSTOMER_MANAGER", "客户管理", R.drawable.main_customer_v400),
	/** 通讯录 */
	ADDRESS_BOOK("ADDRESS_BOOK", "通讯录", R.drawable.main_workmate_v400),
	/** 举报投诉 */
	REPORT_COMPLAINTS("REPORT_COMPLAINTS", "举报投诉", R.drawable.main_complaint_v400),
	/** 房产工具 */
	HOUSE_TOOLS("HOUSE_TOOLS", "房产工具", R.drawable.main_marktool_v400),
	/** 首页：TAB */
	HOME_PAGE("HOME_PAGE", "首页", R.drawable.icon_main_pressed_v400),
	/** 房源动态：TAB */
	HOUSE_DYNAMIC("HOUSE_DYNAMIC", "房源动态", R.drawable.icon_house_circle_v400),
	/** 消息：TAB */
	MESSAGE("MESSAGE", "消息", R.drawable.icon_notification_v400),
	/** 我：TAB */
	MYSELF("MYSELF", "我", R.drawable.icon_my_center_v400);

	/**
	 * Set to the same text as the constant's own name for every constant.
	 */
	private String type;
	private String text;
	private int drawId;

	MainIconEnum(String type, String text, int drawId) {
		this.type = type;
		this.text = text;
		this.drawId = drawId;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public int getDrawId() {
		return drawId;
	}
	
	/**
	 * Matches the enum constant name rather than the type field; the two are equal for every
	 * constant, so either gives the same result. TextUtils.equals lets a null id through without
	 * throwing, and it yields null.
	 */
	public static MainIconEnum getEnumById(String id) {
		MainIconEnum[] menums = MainIconEnum.values();
		for (MainIconEnum mie : menums) {
			if (TextUtils.equals(id, mie.name()))
				return mie;
		}
		return null;
	}
}
