/*
 * Three constants with no fields or behaviour beyond their names and ordinals.
 */
package com.valtavan.erp.qenum;

public enum HouseListFromEnum {

	RENTSALE, KEYWORD, QPORTRHOUSE;

	private HouseListFromEnum() {
	}
}
