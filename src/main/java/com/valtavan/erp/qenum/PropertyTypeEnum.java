/*
 * Lists property types, each with a Chinese description, a numeric id kept as a string, and a
 * listingType flag. That flag is 1 only for APARTMENT and LIVINGBUILDING and 0 for the rest. Two
 * lookups map stored text back to a constant and return null when nothing matches.
 */
package com.valtavan.erp.qenum;

public enum PropertyTypeEnum {

	APARTMENT("住宅", "1",1), 
	BUILDING("写字楼", "2",0), 
	LIVINGBUILDING("商住", "3",1),
	SHOP("商铺", "4",0),
	FACTORY("厂房","5",0),
	GROUND("地皮","6",0),
	FARMERS("农民房","7",0),
	VILLA("别墅","8",0),
	OTHER("其他","9",0);
	
	private String desc;
	
	private String id;
	
	private int listingType;

	PropertyTypeEnum(String desc, String id, int listingType) {
		this.desc = desc;
		this.id = id;
		this.listingType = listingType;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public int getListingType() {
		return listingType;
	}

	public void setListingType(int listingType) {
		this.listingType = listingType;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public static  PropertyTypeEnum getEnumById(String id){
		PropertyTypeEnum[] enums =PropertyTypeEnum.values();
		
		// matches against the constant name, not the numeric id field
		for(PropertyTypeEnum pte : enums){
			if(pte.name().equals(id)){
				return pte;
			}
		}
		
		return null;
	}
	
	/**
	 * Exact match on the Chinese description, e.g. "商铺" gives SHOP; a null or unknown desc gives
	 * null.
	 */
	public static  PropertyTypeEnum getEnumByDesc(String desc){
		PropertyTypeEnum[] enums =PropertyTypeEnum.values();
		
		for(PropertyTypeEnum pte : enums){
			String d = pte.getDesc();
			if(d.equals(desc)){
				return pte;
			}
		}
		
		return null;
	}
	
}
