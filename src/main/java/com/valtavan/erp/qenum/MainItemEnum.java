/*
 * Lists the home screen items, each tying a label to the view id it occupies and the drawable it
 * shows, plus a visibility flag that is true for every constant. PLACEHOLDER stores -1 as its
 * drawable id, so code reading getDrawId should not treat that value as a resource.
 */
package com.valtavan.erp.qenum;

import com.louxun.brokerNew.R;

/**
 * 首页的所有item
 *
 */
public enum MainItemEnum {
	SALE("二手房", R.id.rl_sale, R.drawable.main_sale,true), 
	RETN("出租房", R.id.rl_rent, R.drawable.main_rent,true), 
	XPT("新房通", R.id.rl_xpt, R.drawable.main_xpt,true), 
	PORT("Q房网端口", R.id.rl_port, R.drawable.main_port,true), 
	CUSTOMER("客户管理", R.id.rl_customer, R.drawable.main_customer,true), 
	MISCROSHOP("营销工具", R.id.rl_microshop, R.drawable.main_microshop,true),
	REDPKG("我的微店", R.id.rl_redpkg, R.drawable.main_redpkg,true),
	ADDRESSBOOKS("通讯录", R.id.rl_addressbook, R.drawable.main_address_book,true),
	KAIDAN("开单战报", R.id.rl_kaidan_report, R.drawable.main_kaidan_report,true), 
	COMPLAINAPPEAL("举报投诉", R.id.rl_complain_appeal, R.drawable.main_complain_appeal,true), 
	CALLSERVICE("致电客服", R.id.rl_call_service, R.drawable.main_kaidan_report,true),
	PLACEHOLDER("空白", R.id.rl_red_placeholder, -1,true);

	private String name;
	private int viewId;
	private int drawId;
	private boolean visiable;

	MainItemEnum(String name, int viewId, int drawId,boolean visiable) {
		this.name = name;
		this.viewId = viewId;
		this.drawId = drawId;
		this.visiable=visiable;

	}

	public String getName() {
		return name;
	}

	public int getViewId() {
		return viewId;
	}

	public int getDrawId() {
		return drawId;
	}

	public boolean isVisiable() {
		return visiable;
	}
	
}
