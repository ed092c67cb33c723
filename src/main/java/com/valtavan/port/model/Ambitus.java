/*
 * Serializable record of four nearby-facility strings, middle school, primary school, subway
 * stations and bus stations, each a public field with matching accessors.
 */
package com.valtavan.port.model;

import java.io.Serializable;

public class Ambitus implements Serializable{
	
	private static final long serialVersionUID = 3029123105991911194L;
	
	public String middleSchool;

	public String primarySchool;

	/**
	 * Each station list is held as a single String; this class does no splitting into separate
	 * stations.
	 */
	public String subwayStationList;

	public String busStationList;
	
	
	public String getMiddleSchool() {
		return middleSchool;
	}
	public void setMiddleSchool(String middleSchool) {
		this.middleSchool = middleSchool;
	}
	public String getPrimarySchool() {
		return primarySchool;
	}
	public void setPrimarySchool(String primarySchool) {
		this.primarySchool = primarySchool;
	}
	public String getSubwayStationList() {
		return subwayStationList;
	}
	public void setSubwayStationList(String subwayStationList) {
		this.subwayStationList = subwayStationList;
	}
	public String getBusStationList() {
		return busStationList;
	}
	public void setBusStationList(String busStationList) {
		this.busStationList = busStationList;
	}
	
	
}
