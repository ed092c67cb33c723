/*
 * Says whether a listing comes with a tenancy. getValues and getNames return parallel arrays in
 * declaration order, holding labels and constant names respectively, and getDisplayName exposes
 * the label through IDisplay.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

/**
 * 带租约,不带租约
 */
public enum RentAppointEnum implements IDisplay{
	/**
	 * 房源是否带租约
	 */
	RENTAPPOINTENUM("带租约"), NORENTAPPOINTENUM("不带租约");

	private RentAppointEnum(String value) {
		this.value = value;
	}

	/**
	 * This field is public and non-final, so any caller can overwrite a constant's label for the
	 * whole process.
	 */
	public String value;

	public static String[] getValues() {
		String[] values = new String[values().length];
		int i = 0;
		for (RentAppointEnum formatEnum : values()) {
			values[i] = formatEnum.value;
			i++;
		}
		return values;
	}

	public static String[] getNames() {
		String[] values = new String[values().length];
		int i = 0;
		for (RentAppointEnum formatEnum : values()) {
			values[i] = formatEnum.name();
			i++;
		}
		return values;
	}
	@Override
	public String getDisplayName() {
		return this.value;
	}

}
