/*
 * Serializable image record with an id, a room type, a string view flag and a URL.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class BrowseImageBean implements Serializable{

	public String id;
	public String roomType;
	public String isView;
	public String url;

	public BrowseImageBean() {
	}
}
