/*
 * Holds one follow-up record. Time, content, orgName and personName are private and have getters
 * but no setters in this class; the other fields are public.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * 
 * 跟进Bean
 *
 */
public class FollowBean implements Serializable{

	private String time;
	private String content;
	private String orgName;
	private String personName;
	public String personId;
	public String id;
	public String url;
	/**
	 * An Integer, so it can be null, and unboxing it to int would then throw NullPointerException.
	 */
	public Integer playTime;
	public boolean canViewAudio;
	public boolean isSelect;
	/**
	 * A Boolean, so it can be null as well as true or false.
	 */
	public Boolean prohibit;
	
	public String getTime() {
		return time;
	}
	public String getContent() {
		return content;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getPersonName() {
		return personName;
	}
	public String getId() {
		return id;
	}
	public String getPersonId() {
		return personId;
	}
	
	
	
}
