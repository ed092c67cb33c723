/*
 * Defines house-list tabs, each with a display label in the public field name (distinct from the
 * enum's name()) and a query value in value. One builder gives the base tabs, and another gives
 * the "my" tabs, where the maintenance tab appears only on the sale side for an agent with
 * maintenance turned on. findIndex locates a tab in such a list, and isYouxiaoPan classifies a tab
 * by its value.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

public enum HouseListCategoryEnum implements IDisplay {
	YOUXIAO("有效盘", "ALL"), ZILIAO("资料盘", "DATA"), SOLD("已售盘", "SALED"),
	RENTED("已租盘", "RENTED"), MYPAN("我的盘", "myAll"), MYAllPAN("全部", "myAll"),
	RECEIVE("我的接盘", "RECEIVE"), MAINTAINPERSON("我的维护盘", "maintainPerson"), CHECKIMAGEPERSON("我的实勘盘", "checkImagePerson"), MYENTRUST("我的委托盘", "entrustPerson"), KEYPERSON(
			"我的钥匙盘", "keyPerson"), MYEXCLUSIVE("我的独家/签赔盘", "exclusivePerson"), FAVORITE("我的关注盘", "FAVORITE");

	/**
	 * 显示名称
	 */
	public String name;

	/**
	 * 取值
	 */
	public String value;

	private HouseListCategoryEnum(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * 是否有效盘
	 */
	public boolean isYouxiaoPan() {

		// True for every tab except ZILIAO, SOLD and RENTED, whose values DATA, SALED and RENTED
		// are not listed; MYPAN and MYAllPAN share "myAll" and so answer alike.
		return value.equals("ALL") || value.equals("RECEIVE") || value.equals("FAVORITE") || value.equals("maintainPerson") || value.equals("keyPerson")
				|| value.equals("checkImagePerson") || value.equals("myAll") || value.equals("entrustPerson") || value.equals("exclusivePerson");
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	public static ArrayList<HouseListCategoryEnum> getBaseHouseListCategor(boolean isSale, boolean hasData) {
		ArrayList<HouseListCategoryEnum> retList = new ArrayList<HouseListCategoryEnum>();
		retList.add(YOUXIAO);
		retList.add(MYPAN);
		// The third slot depends on the side: SOLD when isSale, otherwise RENTED, so the list
		// holds 3 tabs, or 4 with hasData.
		retList.add(isSale ? SOLD : RENTED);
		if (hasData) {
			retList.add(ZILIAO);
		}
		return retList;
	}

	public static ArrayList<HouseListCategoryEnum> getMyHouseListCategory(boolean isSale, boolean isAgent, boolean isOpenMaintain) {
		ArrayList<HouseListCategoryEnum> retList = new ArrayList<HouseListCategoryEnum>();
		retList.add(MYAllPAN);
		retList.add(RECEIVE);
		if (isSale && isAgent) {// 是销售并且是业务员
			if (isOpenMaintain) { // 是否开启了维护配置
				retList.add(MAINTAINPERSON);
			}
		}
		retList.add(CHECKIMAGEPERSON);
		retList.add(MYENTRUST);
		retList.add(KEYPERSON);
		retList.add(MYEXCLUSIVE);
		retList.add(FAVORITE);
		return retList;
	}

	public static int findIndex(List<HouseListCategoryEnum> list, HouseListCategoryEnum current) {
		if (list == null || list.size() == 0 || current == null) {
			return -1;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == current) {
				return i;
			}
		}
		return -1;
	}
}
