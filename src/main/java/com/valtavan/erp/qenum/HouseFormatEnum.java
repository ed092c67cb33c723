/*
 * Lists the property layouts a listing can take, each with a Chinese label and the
 * PropertyTypeEnum group it belongs to, from apartment sizes to shops, factories, office and
 * villa. Static helpers build the full list for selection, find a constant's position in such a
 * list, and map a constant name or a label back to a constant, returning ONE when nothing matches.
 * The checked flag and the setters live on the shared constant, so a change made by one caller is
 * seen by every other caller.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;
import com.valtavan.common.model.ICheckEntity;

import java.util.ArrayList;
import java.util.List;

public enum HouseFormatEnum implements IDisplay, ICheckEntity {
	// 公寓
	ONE("单身公寓", PropertyTypeEnum.APARTMENT),
	SINGLE("一房", PropertyTypeEnum.APARTMENT),
	DOUBLE("二房", PropertyTypeEnum.APARTMENT),
	THREE("三房", PropertyTypeEnum.APARTMENT),
	FOUR("四房", PropertyTypeEnum.APARTMENT),
	FIVE("五室及以上", PropertyTypeEnum.APARTMENT),
	// 商铺
	STREET("街铺", PropertyTypeEnum.SHOP),
	TURNING("拐角铺", PropertyTypeEnum.SHOP),
	MARKETPLACE("商场铺", PropertyTypeEnum.SHOP),
	OTHERSHOP("其他铺", PropertyTypeEnum.SHOP),
	// 厂房
	HEAVY("重工业厂房", PropertyTypeEnum.FACTORY),
	LIGHT("轻工业厂房", PropertyTypeEnum.FACTORY),
	// 写字楼
	WORKING("写字楼", PropertyTypeEnum.BUILDING),
	// 别墅
	VILLA("别墅", PropertyTypeEnum.VILLA);

	// 显示的名称
	private String desc;
	// 所属物业类型
	private PropertyTypeEnum parent;

	@Override
	public String getDisplayName() {
		return desc;
	}

	private boolean isChecked;

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	private HouseFormatEnum(String desc, PropertyTypeEnum parent) {
		this.desc = desc;
		this.parent = parent;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public PropertyTypeEnum getParent() {
		return parent;
	}

	public void setParent(PropertyTypeEnum parent) {
		this.parent = parent;
	}

	/**
	 * 获得全部房型的列表
	 */
	public static ArrayList<HouseFormatEnum> getRoomPatternCategory() {
		// A new list is built on each call, in declaration order, so a caller may alter it without
		// affecting others.
		ArrayList<HouseFormatEnum> retList = new ArrayList<HouseFormatEnum>();
		retList.add(ONE);
		retList.add(SINGLE);
		retList.add(DOUBLE);
		retList.add(THREE);
		retList.add(FOUR);
		retList.add(FIVE);
		retList.add(STREET);
		retList.add(TURNING);
		retList.add(MARKETPLACE);
		retList.add(OTHERSHOP);
		retList.add(HEAVY);
		retList.add(LIGHT);
		retList.add(WORKING);
		retList.add(VILLA);

		return retList;
	}

	public static int findIndex(List<HouseFormatEnum> list, HouseFormatEnum current) {
		if (list == null || list.size() == 0 || current == null) {
			return -1;
		}
		for (int i = 0; i < list.size(); i++) {
			// Reference comparison is exact for enum constants, and the first hit wins; for
			// example, THREE in the full list gives 3.
			if (list.get(i) == current) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 通 过枚举类型的名称，获取 该枚举的实例
	 */
	public static HouseFormatEnum getEnumByName(String name) {
		for (HouseFormatEnum hfe : HouseFormatEnum.values()) {
			// Matches the constant name, such as "DOUBLE", not the label; null or unknown input
			// falls back to ONE.
			if (hfe.name().equals(name)) {
				return hfe;
			}
		}
		return ONE;
	}

	public static HouseFormatEnum getEnumByValue(String value) {
		for (HouseFormatEnum hfe : HouseFormatEnum.values()) {
			// Matches the label instead, so "二房" gives DOUBLE.
			if (hfe.getDesc().equals(value)) {
				return hfe;
			}
		}
		return ONE;
	}
}
