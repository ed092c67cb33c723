/*
 * Defines the launcher shortcuts. Each constant bundles a Chinese title, an icon drawable, a long
 * Chinese description, a plugin-page drawable and a background drawable, all fixed through the
 * constructor when the class loads. Getters expose these values. The setters overwrite them on the
 * single shared constant, so a change is seen everywhere that constant is used for the rest of the
 * process.
 */
package com.valtavan.erp.qenum;

import com.louxun.brokerNew.R;

public enum  ShortCutEnum {
	/**
	 * Background ids repeat across entries (for example, the sale and mortgage-calculator
	 * shortcuts share one), so a background does not identify a shortcut.
	 */
	ST_SALE("二手房", R.drawable.launcher_sale,"我能帮助你查看和管理权限范围内二手房房源的详细信息、小区信息。通过短信、微信好友、微信朋友圈推广盘源，直接通过手机联系业主（限安卓手机），录入和查看跟进信息。", R.drawable.plug_sale,R.drawable.launcher_sale_bg),
	TYPE_RENT("出租房", R.drawable.launcher_rent,"我能帮助你查看和管理权限范围内出租房房源的详细信息、小区信息。通过短信、微信好友、微信朋友圈推广盘源，直接通过手机联系业主（限安卓手机），录入和查看跟进信息。", R.drawable.plug_rent,R.drawable.launcher_rent_bg),
	TYPE_ENTRYDISH("盘源录入", R.drawable.launcher_entrydish,"我可以帮助你快速录入房源，添加房源图片。", R.drawable.plug_house_add,R.drawable.launcher_dish_add_bg),
    TYPE_CUSTOMER("客户", R.drawable.launcher_customer,"我可以帮助你新增、查看、修改客户信息，通过电话、短信联系客户，录入和查看跟进信息。", R.drawable.plug_customer,R.drawable.launcher_customer_bg),
	TYPE_ENTRYCUSTOMER("Q房网端口", R.drawable.launcher_entrycustomer,"我可以帮助你快速发布管理Q房网房源。", R.drawable.plug_customer_add,R.drawable.launcher_customer_bg),
    TYPE_CONTACTLIST("通讯录", R.drawable.launcher_contactlist,"我可以帮助你查看各区域、分行同事的通讯资料及联系同事。", R.drawable.plug_workmate,R.drawable.launcher_dish_add_bg),
	TYPE_NOTIFICATION("开单战报", R.drawable.launcher_clinch_record,"即时分享、推送开单战报，激励每个业务人员", R.drawable.plug_clinch_record,R.drawable.launcher_rent_bg),
    TYPE_CALC("房贷计算",R.drawable.launcher_calc,"计算商业贷款、公积金贷款、组合贷款选择等额本金和等额本息的还款方式时，每月的月供、利息总额和还款总额",R.drawable.plug_calc,R.drawable.launcher_sale_bg);

    /**
     * Arguments are title, icon, description, plugin drawable, then background; the three ints are
     * R.drawable ids, so swapping them still compiles but shows the wrong image.
     */
    ShortCutEnum(String name, int resId, String description, int plugResId, int bgId) {
        this.name = name;
        this.resId = resId;
        this.description=description;
        this.plugResId=plugResId;
        this.bgId=bgId;
    }

    private String name;
    private int resId;
	private String description;
	private int plugResId;
    private int bgId;

	public int getPlugResId() {
		return plugResId;
	}

	public void setPlugResId(int plugResId) {
		this.plugResId = plugResId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }
}
