package com.valtavan.erp.qenum;

import fastdex.runtime.antilazyload.AntilazyLoad;

public enum HouseListFromEnum {

	RENTSALE, KEYWORD, QPORTRHOUSE;

	/**
	 * Boolean.FALSE keeps this print from ever running.
	 */
	private HouseListFromEnum() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}
}
