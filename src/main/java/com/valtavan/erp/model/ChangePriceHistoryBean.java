/*
 * Serializable row of price-change history. It holds the follower, target price, organisation and
 * follow date as strings with uppercase field names, plus a boolean status flag, and each field
 * has a plain getter and setter.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class ChangePriceHistoryBean implements Serializable{
	private String NAME;//跟进人
	private String TARGETPRICE;//变更价格
	private String ORGNAME;//公司组织
	private String FOLLOWDATE;//跟进时间
	/**
	 * False until setChangePriceStatus is called, since Java booleans default to false.
	 */
	private boolean changePriceStatus;
	
	public ChangePriceHistoryBean() {
	}
	public boolean isChangePriceStatus() {
		return changePriceStatus;
	}
	public void setChangePriceStatus(boolean changePriceStatus) {
		this.changePriceStatus = changePriceStatus;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getTARGETPRICE() {
		return TARGETPRICE;
	}
	public void setTARGETPRICE(String tARGETPRICE) {
		TARGETPRICE = tARGETPRICE;
	}
	public String getORGNAME() {
		return ORGNAME;
	}
	public void setORGNAME(String oRGNAME) {
		ORGNAME = oRGNAME;
	}
	public String getFOLLOWDATE() {
		return FOLLOWDATE;
	}
	public void setFOLLOWDATE(String fOLLOWDATE) {
		FOLLOWDATE = fOLLOWDATE;
	}
	
	
}
