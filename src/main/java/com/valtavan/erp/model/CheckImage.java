/*
 * Serializable picture record used when checking uploads. It holds selection state, owner, the
 * required picture and room types with their names, full and small remote URLs, and the local path
 * of a compressed copy.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class CheckImage implements Serializable{
	/**
	 * Defaults to false; nothing in this class sets it.
	 */
	public boolean isChecked;
	public String personId;
	public String personName;
	public String pictureType;//上传的图片类型  “客户多维度照”
	public String roomPictureType;//须上传的空间类型   卧室
	public String roomPictureTypeName;//须上传的空间类型的名字
	public String id;
	public String url;
	public String smallUrl;
	public boolean isSurvey;
	public String type;//照片类型  室内，户型图等
	public String uploadTime;
	public String pictureTypeName;//“客户多维度照”
	public String localPath;//压缩图片的路径
	
	public CheckImage() {
		super();
	}
	
}
