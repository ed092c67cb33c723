/*
 * Holds the house chosen for a complaint; its id is sent as houseId and getDesc gives a display
 * label.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SubmitHouseBean implements Serializable{
	
	private static final long serialVersionUID = 355327041356068184L;
	
    private String id;                      // 房源id
    private String gardenName;              // 小区名
    private String buildingName;            // 楼栋名
    private String roomNumber;              // 房号
    private String desc;              // 描述

	/**
	 * 房屋状态
	 */
	public String houseState;
    
    public SubmitHouseBean() {
		
	}
    
    
    
	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}



	public void setGardenName(String gardenName) {
		this.gardenName = gardenName;
	}



	public void setId(String id) {
		this.id = id;
	}



	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}
	
	public String getBuildingName() {
		return buildingName;
	}
	public String getGardenName() {
		return gardenName;
	}
	public String getId() {
		return id;
	}
	public String getRoomNumber() {
		return roomNumber;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		// Uses desc when it has text and otherwise joins garden, building and room with spaces.
		// For example, garden A, building 3 and room 101 give A 3 101, and a null part shows as
		// null.
		return TextUtils.isEmpty(desc)?gardenName + " " + buildingName + " " + roomNumber:desc;
	}
}
