/*
 * A CheckImage that also tracks its upload status, starting at NORMAL, and the local path of an
 * evidence picture waiting to be uploaded. The long constructor copies every inherited descriptive
 * field in one call.
 */
package com.valtavan.erp.model;

import com.valtavan.common.model.UpLoadStatus;

public class RoomImage extends CheckImage {

	public UpLoadStatus upLoadStatus = UpLoadStatus.NORMAL;
	/**
	 * Local file of an evidence picture still to be uploaded.
	 */
	public String path;

	public RoomImage() {
		super();
	}

	/**
	 * Leaves path null and upLoadStatus at NORMAL; only the inherited fields are filled.
	 */
	public RoomImage(String type, String id, String url, String smallUrl,
					 String uploadTime, String roomPictureType,
					 String roomPictureTypeName, String pictureType,
					 String pictureTypeName, String personName, String personId,
					 boolean isSurvey) {
		super();
		this.type = type;
		this.id = id;
		this.url = url;
		this.smallUrl = smallUrl;
		this.uploadTime = uploadTime;
		this.roomPictureType = roomPictureType;
		this.roomPictureTypeName = roomPictureTypeName;
		this.pictureType = pictureType;
		this.pictureTypeName = pictureTypeName;
		this.personName = personName;
		this.personId = personId;
		this.isSurvey = isSurvey;
	}

}
