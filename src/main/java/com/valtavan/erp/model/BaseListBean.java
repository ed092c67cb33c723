/*
 * Serializable base that holds only the id shared by the list item beans that extend it.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class BaseListBean implements Serializable{
	public String id;

	public BaseListBean() {
	}
}
