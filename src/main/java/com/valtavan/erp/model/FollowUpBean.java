/*
 * A serializable follow-up record with all fields public; playTime here is a String with a
 * separate text form, and a sessionId is added.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * 
 * 跟进Bean
 * 
 *
 */
public class FollowUpBean implements Serializable{

	public String time;
	public String content;
	public String personOrgName;
	public String personName;
	public String id;
	public String url;
	public String playTime;
	public String playTimeText;
	public String sessionId;
	
}
