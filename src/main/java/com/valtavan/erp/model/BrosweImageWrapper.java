/*
 * Serializable holder of a raw LinkedHashMap, which keeps insertion order, plus a title and a
 * selected URL.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class BrosweImageWrapper implements Serializable{
	public LinkedHashMap map;
	public String title;
	public String selectUrl;

	public BrosweImageWrapper() {
	}
}
