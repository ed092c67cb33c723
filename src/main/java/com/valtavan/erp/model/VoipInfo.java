/*
 * Holds a VoIP contact. It is built either from a location (name, coordinates, user id) or from a
 * VoIP id with an isAddServer flag.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class VoipInfo implements Serializable {

	private static final long serialVersionUID = -2410913367541900208L;
	private String voipId;
	private String name;
	public String phone;
	public String picurl;
	private double latitude;
	private double longitude;

	// 0 false    1true
	private int isAddServer;
	private String userid;

	/**
	 * Leaves voipId null and isAddServer at 0, so an instance built this way reads as 0 (false)
	 * for that flag.
	 */
	public VoipInfo(String name, double latitude, double longitude,
			String userid) {

		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.userid = userid;
	}

	/**
	 * Leaves latitude and longitude at 0.0 and userid null. Neither constructor sets phone or
	 * picurl.
	 */
	public VoipInfo(String voipId, String name, int isAddServer) {
		this.name = name;
		this.voipId = voipId;
		this.isAddServer = isAddServer;
	}

	public int getIsAddServer() {
		return isAddServer;
	}

	public String getUserid() {
		return userid;
	}

	public String getName() {
		return name;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getVoipId() {
		return voipId;
	}

	public void setVoipId(String voipId) {
		this.voipId = voipId;
	}

}
