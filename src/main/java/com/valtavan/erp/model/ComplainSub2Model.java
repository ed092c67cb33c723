package com.valtavan.erp.model;

import fastdex.runtime.antilazyload.AntilazyLoad;

import java.io.Serializable;

public class ComplainSub2Model implements Serializable{
	public ComplainSub2Model() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}

	public String id;
	public String name;
	/**
	 * Kept as text; nothing in this class links it to a ComplainSub1Model.
	 */
	public String complaintType;
}
