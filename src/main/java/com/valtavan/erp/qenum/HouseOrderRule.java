/*
 * Sort options for a house list, each with a label, a sort key and a direction "asc" or "desc".
 * getBaseOrderList builds the full menu and chooses price or rent ordering by side, while
 * getDataOrderList gives a shorter menu with no follow, price-change, price or rent entries.
 * getAllTabOrderList stacks one menu per tab, and findIndex finds a rule's position within a menu.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表排序，按什么方式来排序
 * 
 */

public enum HouseOrderRule implements IDisplay {

	DEFAULT("默认排序", "newReceivedate", "desc"),

	FOLLOW("最新跟进", "lastFollowDate", "desc"), CHANGEPRIC("最新改价", "changePriceDate", "desc"),

	SALEASC("售价从低到高", "price", "asc"), SALEDESC("售价从高到低", "price", "desc"), RENTASC("租价从低到高", "rent", "asc"), RENTDESC("租价从高到低", "rent", "desc"), AREAASC(
			"面积从小到大", "buildArea", "asc"), AREADESC("面积从大到小", "buildArea", "desc"), FLOORASC("楼层从低到高", "floorSeq", "asc"), FLOORDESC("楼层从高到低", "floorSeq", "desc");

	private String desc;

	private String sort;

	private String dir;

	private HouseOrderRule(String desc, String sort, String dir) {
		this.desc = desc;
		this.sort = sort;
		this.dir = dir;
	}

	@Override
	public String getDisplayName() {
		return desc;
	}

	public String getDesc() {
		return desc;
	}

	public String getSort() {
		return sort;
	}

	public String getDir() {
		return dir;
	}

	public static ArrayList<HouseOrderRule> getBaseOrderList(boolean isSale) {
		ArrayList<HouseOrderRule> retList = new ArrayList<HouseOrderRule>();
		retList.add(DEFAULT);
		retList.add(FOLLOW);
		retList.add(CHANGEPRIC);
		// Sale lists sort by price and rent lists by rent; either way the result has 9 entries.
		if (isSale) {
			retList.add(SALEASC);
			retList.add(SALEDESC);
		} else {
			retList.add(RENTASC);
			retList.add(RENTDESC);
		}
		retList.add(AREAASC);
		retList.add(AREADESC);
		retList.add(FLOORASC);
		retList.add(FLOORDESC);
		return retList;
	}

	public static ArrayList<HouseOrderRule> getDataOrderList() {
		ArrayList<HouseOrderRule> retList = new ArrayList<HouseOrderRule>();
		retList.add(DEFAULT);
		retList.add(AREAASC);
		retList.add(AREADESC);
		retList.add(FLOORASC);
		retList.add(FLOORDESC);
		return retList;
	}

	public static List<ArrayList<HouseOrderRule>> getAllTabOrderList(boolean isSale, boolean hasData) {
		List<ArrayList<HouseOrderRule>> retList = new ArrayList<ArrayList<HouseOrderRule>>();
		// Three identical base menus, then the data menu when hasData, give 3 or 4 lists. This
		// matches the count and the condition of HouseListCategoryEnum.getBaseHouseListCategor,
		// and each getBaseOrderList call returns a separate list.
		retList.add(getBaseOrderList(isSale));
		retList.add(getBaseOrderList(isSale));
		retList.add(getBaseOrderList(isSale));
		if (hasData) {
			retList.add(getDataOrderList());
		}
		return retList;
	}

	public static int findIndex(List<HouseOrderRule> list, HouseOrderRule current) {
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
