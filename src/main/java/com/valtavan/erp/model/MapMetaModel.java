/*
 * Holds lists of nearby places grouped by category, one public list per category with an uppercase
 * name. BUS and METRO hold TrafficModel entries; every other category holds BaseModel. Any list
 * may be null when it was never filled, and each getter returns the field itself, so changing a
 * returned list changes this model.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MapMetaModel implements Serializable {
	private static final long serialVersionUID = 5572171723700210976L;

	/**
	 * Unlike most categories, this and METRO use TrafficModel, so code that reads the lists must
	 * not treat all categories as one element type.
	 */
	public ArrayList<TrafficModel> BUS;
	public ArrayList<BaseModel> BANK;
	public ArrayList<BaseModel> DISPOSAL_FACILITY;
	public ArrayList<BaseModel> FACTORY;
	public ArrayList<BaseModel> GAS_STATION;
	public ArrayList<BaseModel> HIGH_VOLTAGE_ELECTRICITY_FACILITY;
	public ArrayList<BaseModel> HOSPITAL;
	public ArrayList<BaseModel> JUNIOR_SCHOOL;
	public ArrayList<BaseModel> KINDERGARTEN;
	public ArrayList<BaseModel> MALL;
	public ArrayList<TrafficModel> METRO;
	public ArrayList<BaseModel> MIDDLE_SCHOOL;
	public ArrayList<BaseModel> PARK;
	public ArrayList<BaseModel> PRIMARY_SCHOOL;
	public ArrayList<BaseModel> REPAST;
	public ArrayList<BaseModel> SUPERMARKET;
	public ArrayList<BaseModel> UNIVERSITY;
	
	
	
	/**
	 * Returns the same list object, not a copy; callers must handle a null result.
	 */
	public ArrayList<TrafficModel> getBUS() {
		return BUS;
	}
	public ArrayList<BaseModel> getBANK() {
		return BANK;
	}
	public ArrayList<BaseModel> getDISPOSAL_FACILITY() {
		return DISPOSAL_FACILITY;
	}
	public ArrayList<BaseModel> getFACTORY() {
		return FACTORY;
	}
	public ArrayList<BaseModel> getGAS_STATION() {
		return GAS_STATION;
	}
	public ArrayList<BaseModel> getHIGH_VOLTAGE_ELECTRICITY_FACILITY() {
		return HIGH_VOLTAGE_ELECTRICITY_FACILITY;
	}
	public ArrayList<BaseModel> getHOSPITAL() {
		return HOSPITAL;
	}
	public ArrayList<BaseModel> getJUNIOR_SCHOOL() {
		return JUNIOR_SCHOOL;
	}
	public ArrayList<BaseModel> getKINDERGARTEN() {
		return KINDERGARTEN;
	}
	public ArrayList<BaseModel> getMALL() {
		return MALL;
	}
	public ArrayList<TrafficModel> getMETRO() {
		return METRO;
	}
	public ArrayList<BaseModel> getMIDDLE_SCHOOL() {
		return MIDDLE_SCHOOL;
	}
	public ArrayList<BaseModel> getPARK() {
		return PARK;
	}
	public ArrayList<BaseModel> getPRIMARY_SCHOOL() {
		return PRIMARY_SCHOOL;
	}
	public ArrayList<BaseModel> getREPAST() {
		return REPAST;
	}
	/**
	 * Static accessor for the serialization version constant; it has no link to any instance's
	 * data.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public ArrayList<BaseModel> getSUPERMARKET() {
		return SUPERMARKET;
	}
	public ArrayList<BaseModel> getUNIVERSITY() {
		return UNIVERSITY;
	}
	
	
	
	
}
