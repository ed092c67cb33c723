/*
 * Monthly rent bands for a filter, where each constant holds a label in name, a "from-to" string
 * in value and numeric from/to bounds. Helpers give all bands in order, a band's position in a
 * list, the labels with or without the leading UNLIMIT, and a lookup from label back to band.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 租金
 */
public enum HouseRentEnum implements Serializable, IDisplay {
	UNLIMIT("不限", "", 0, 0),
	A("500元/月以下", "0-500", 0, 500),
	B("500-1000元/月", "500-1000", 500, 1000),
	C("1000-2000元/月",	"1000-2000", 1000, 2000),
	D("2000-3000元/月", "2000-3000", 2000, 3000),
	E("3000-5000元/月", "3000-5000", 3000, 5000),
	F("5000-8000元/月", "5000-8000", 5000, 8000),
	G("8000-10000元/月", "8000-10000", 8000, 10000),
	H("10000-12000元/月","10000-12000",10000,12000),
	I("12000-15000元/月","12000-15000",12000,15000),
	J("15000元/月以上", "15000-1000000", 15000, 1000000);

	private String value;

	private String name;

	private double from;

	private double to;

	@Override
	public String getDisplayName() {
		return name;
	}

	public double getFrom() {
		return from;
	}

	public double getTo() {
		return to;
	}

	public String getName() {
		return name;
	}

	/**
	 * Changes the label on the shared constant, which also changes what getValues, getDisplayName
	 * and getEnumByName see afterwards.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Arguments arrive as label, range string, from, to; the label goes into the field name, which
	 * is separate from the enum's name().
	 */
	private HouseRentEnum(String name, String value, double from, double to) {
		this.value = value;
		this.name = name;
		this.from = from;
		this.to = to;
	}

	public static ArrayList<HouseRentEnum> getHouseRentCategory() {
		ArrayList<HouseRentEnum> retList = new ArrayList<HouseRentEnum>();
		retList.add(UNLIMIT);
		retList.add(A);
		retList.add(B);
		retList.add(C);
		retList.add(D);
		retList.add(E);
		retList.add(F);
		retList.add(G);
		retList.add(H);
		retList.add(I);
		retList.add(J);
		return retList;
	}

	public static int findIndex(List<HouseRentEnum> list, HouseRentEnum current) {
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

	public static String[] getValues() {
		String[] values = new String[HouseRentEnum.values().length];
		int i = 0;
		for (HouseRentEnum formatEnum : HouseRentEnum.values()) {
			// Collects the display labels, not the value strings, in declaration order.
			values[i] = formatEnum.name;
			i++;
		}
		return values;
	}
	
	public static String[] getValuesNoLimit() {
		// Relies on UNLIMIT being declared first: the array is one shorter and index i reads
		// constant i+1, so 11 constants give 10 labels, A through J.
		String[] values = new String[HouseRentEnum.values().length-1];
		for (int i = 0;i < values.length ; i++) {
			values[i] = HouseRentEnum.values()[i+1].name;
		}
		return values;
	}

	public static HouseRentEnum getEnumByName(String name) {
		for (HouseRentEnum hre : HouseRentEnum.values()) {
			// Matches the label, so "500-1000元/月" gives B, while "B" matches nothing and returns
			// UNLIMIT.
			if (hre.name.equals(name)) {
				return hre;
			}
		}
		return UNLIMIT;
	}
}
