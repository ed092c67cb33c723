/*
 * Serializable holder for a person's image paths: a url, an absolute-path value and an id. No
 * constructor sets id, so getId returns null unless the field is filled some other way.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class PersonImageBean implements Serializable{

	private static final long serialVersionUID = 7547742573804640701L;
	private String url;
	private String abslotUrl;
	private String id;
	
	public PersonImageBean(String url,String abslotUrl) {
		
		this.abslotUrl=abslotUrl;
		this.url=url;
	}
	/**
	 * Leaves abslotUrl null; callers that read getAbslotUrl after this constructor must allow for
	 * that.
	 */
	public PersonImageBean(String url) {
		
		this.url=url;
	}
	
	public String getId() {
		return id;
	}
	public String getAbslotUrl() {
		return abslotUrl;
	}
	public String getUrl() {
		return url;
	}

	
	
	
	

}
