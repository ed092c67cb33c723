package com.valtavan.erp.model;

import fastdex.runtime.antilazyload.AntilazyLoad;

import java.io.Serializable;

/**
 * One entry of ComplainTypeModel.complaintTypes.
 */
public class ComplainSub1Model implements Serializable{
	
	public ComplainSub1Model() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}

	public String id;
	public String name;
}
