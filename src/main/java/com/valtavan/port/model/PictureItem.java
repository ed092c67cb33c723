/*
 * Describes one picture: its source, remote URL, type, type name and serial, a local file path,
 * and flags for cover, selection and upload success. Each constructor fills a different subset of
 * fields and leaves the rest null or false, so the constructor a caller picks decides which fields
 * can be relied on. clone makes a shallow field-by-field copy, so one copy can be reassigned
 * without changing the other.
 */
package com.valtavan.port.model;

import com.valtavan.common.util.BeanUtil;

import java.io.Serializable;

public class PictureItem implements Serializable,Cloneable{

	private static final long	serialVersionUID	= -6079109865237903168L;

	public String id;
	public String pictureUrl;
	public String		pictureType;
	public String		pictureTypeName;
	public String		pictureSerial;
	/**
	 * isCover and isCheck start false. isUploadSuccess is also false unless a constructor that
	 * takes it is used.
	 */
	public boolean isCover =false;
	public boolean isCheck =false;
	/**
	 * id, localPath and isUploadSuccess have no accessors and are read and written directly as
	 * public fields.
	 */
	public boolean isUploadSuccess;
	public String localPath;
	public String pictureSource;

	public String getPictureSource(){
		return pictureSource;
	}

	public void setPictureSource(String pictureSource){
		this.pictureSource = pictureSource;
	}
	public PictureItem() {}

	public PictureItem(String pictureUrl, String pictureType, String pictureTypeName) {
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureTypeName = pictureTypeName;
	}

	/**
	 * Leaves pictureTypeName, localPath and id null, and leaves both the check and upload flags
	 * false.
	 */
	public PictureItem(String pictureSource, String pictureUrl, String pictureType, String pictureSerial, boolean isCover) {
		this.pictureSource = pictureSource;
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureSerial = pictureSerial;
		this.isCover = isCover;
	}

	public PictureItem(String pictureSource, String pictureUrl, String pictureType, String pictureTypeName,
			String pictureSerial, boolean isCover) {
		this.pictureSource = pictureSource;
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureTypeName = pictureTypeName;
		this.pictureSerial = pictureSerial;
		this.isCover = isCover;
	}

	/**
	 * Same as the five-argument form plus localPath; pictureTypeName stays null.
	 */
	public PictureItem(String pictureSource, String pictureUrl, String pictureType, String pictureSerial, boolean isCover,
			String localPath) {
		this.pictureSource = pictureSource;
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureSerial = pictureSerial;
		this.isCover = isCover;
		this.localPath = localPath;
	}

	public PictureItem(String pictureSource, String pictureUrl, String pictureType, String pictureSerial, boolean isCover,
			String localPath, boolean isUploadSuccess) {
		this.pictureSource = pictureSource;
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureSerial = pictureSerial;
		this.isCover = isCover;
		this.localPath = localPath;
		this.isUploadSuccess = isUploadSuccess;
	}

	public PictureItem(String pictureSource, String pictureUrl, String pictureType, String pictureTypeName,
			String pictureSerial, boolean isCover, String localPath) {
		this.pictureSource = pictureSource;
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureTypeName = pictureTypeName;
		this.pictureSerial = pictureSerial;
		this.isCover = isCover;
		this.localPath = localPath;
	}

	public PictureItem(String pictureSource, String pictureUrl, String pictureType, String pictureTypeName,
			String pictureSerial, boolean isCover, String localPath, boolean isUploadSuccess) {
		this.pictureSource = pictureSource;
		this.pictureUrl = pictureUrl;
		this.pictureType = pictureType;
		this.pictureTypeName = pictureTypeName;
		this.pictureSerial = pictureSerial;
		this.isCover = isCover;
		this.localPath = localPath;
		this.isUploadSuccess = isUploadSuccess;
	}
	/**
	 * Sets only the upload flag. Every string field stays null and isCover stays false.
	 */
	public PictureItem(boolean isUploadSuccess) {
		this.isUploadSuccess = isUploadSuccess;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getPictureType() {
		return pictureType;
	}

	public void setPictureType(String pictureType) {
		this.pictureType = pictureType;
	}

	public String getPictureTypeName() {
		return pictureTypeName;
	}

	public void setPictureTypeName(String pictureTypeName) {
		this.pictureTypeName = pictureTypeName;
	}


	public String getPictureSerial() {
		return pictureSerial;
	}

	public void setPictureSerial(String pictureSerial) {
		this.pictureSerial = pictureSerial;
	}

	public boolean isCover() {
		return isCover;
	}

	public void setCover(boolean isCover) {
		this.isCover = isCover;
	}

	@Override
	public String toString() {
		return BeanUtil.getString(this);
	}

	@Override
	public Object clone(){
		PictureItem o =null;
		try{
			o = (PictureItem)super.clone();
		}catch(CloneNotSupportedException e){
			e.printStackTrace();
		}
		return o;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
