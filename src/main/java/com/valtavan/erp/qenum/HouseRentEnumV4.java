/*
 * Follows the same layout as HouseRentEnum but with nine bands, where the top band starts at 10000
 * instead of splitting on to 15000. Helpers list the bands, find a band's index, list labels with
 * or without UNLIMIT, and map a label back to a band, with UNLIMIT as the fallback.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 租金
 */
public enum HouseRentEnumV4 implements Serializable, IDisplay {
	UNLIMIT("不限", "", 0, 0),
	A("500元/月以下", "0-500", 0, 500),
	B("500-1000元/月", "500-1000", 500, 1000),
	C("1000-2000元/月", "1000-2000", 1000, 2000),
	D("2000-3000元/月", "2000-3000", 2000, 3000),
	E("3000-5000元/月", "3000-5000", 3000, 5000),
	F("5000-8000元/月", "5000-8000", 5000, 8000),
	G("8000-10000元/月", "8000-10000", 8000, 10000),
	/**
	 * This is the open-ended top band, with 1000000 as its upper bound, the same number its value
	 * string ends with.
	 */
	H("10000元/月以上", "10000-1000000", 10000, 1000000);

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

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	private HouseRentEnumV4(String name, String value, double from, double to) {
		this.value = value;
		this.name = name;
		this.from = from;
		this.to = to;
	}

	public static ArrayList<HouseRentEnumV4> getHouseRentCategory() {
		ArrayList<HouseRentEnumV4> retList = new ArrayList<HouseRentEnumV4>();
		retList.add(UNLIMIT);
		retList.add(A);
		retList.add(B);
		retList.add(C);
		retList.add(D);
		retList.add(E);
		retList.add(F);
		retList.add(G);
		retList.add(H);
		return retList;
	}

	public static int findIndex(List<HouseRentEnumV4> list, HouseRentEnumV4 current) {
		// A null list, an empty list or a null target yields -1 at once; otherwise the first
		// reference match wins, and absence also gives -1.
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
		String[] values = new String[HouseRentEnumV4.values().length];
		int i = 0;
		for (HouseRentEnumV4 formatEnum : HouseRentEnumV4.values()) {
			values[i] = formatEnum.name;
			i++;
		}
		return values;
	}

	public static String[] getValuesNoLimit() {
		// Skips index 0, so UNLIMIT must stay first; 9 constants give 8 labels, A through H.
		String[] values = new String[HouseRentEnumV4.values().length - 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = HouseRentEnumV4.values()[i + 1].name;
		}
		return values;
	}

	public static HouseRentEnumV4 getEnumByName(String name) {
		for (HouseRentEnumV4 hre : HouseRentEnumV4.values()) {
			// Compares display labels; a null or unknown label falls back to UNLIMIT.
			if (hre.name.equals(name)) {
				return hre;
			}
		}
		return UNLIMIT;
	}
}
