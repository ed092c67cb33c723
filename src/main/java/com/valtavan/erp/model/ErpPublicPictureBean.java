/*
 * A serializable picture record with id, type, room picture type code and name, and url, all
 * stored as public strings.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * 图片列表Bean
 * 
 */
public class ErpPublicPictureBean implements Serializable{
	
	public String id;
	
	public String roomPictureType;
	
	
	public String type;
	
	public String roomPictureTypeName;
	
	public String url;
}
