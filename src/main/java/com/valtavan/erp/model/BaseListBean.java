package com.valtavan.erp.model;

import fastdex.runtime.antilazyload.AntilazyLoad;

import java.io.Serializable;

/**
 * Shared base for list entries; it carries only an id.
 */
public class BaseListBean implements Serializable{
	public String id;

	public BaseListBean() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}
}
