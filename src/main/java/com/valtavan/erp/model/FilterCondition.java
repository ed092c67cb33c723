/*
 * Holds the customer page's filter selections as public, serializable fields: text values with
 * their display names, from/to ranges, and list indexes. Fields that are never set keep their Java
 * defaults of null, 0 and false.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * 客户页面筛选条件Bean
 * 
 */
public class FilterCondition implements Serializable{
	
	public String crTypeValue;// 当前tab的名字（买房、租房）
	public String cityArea;
	public String cityAreaName;//搜索条件名字
	public String subArea;
	public String subAreaName;
	public int areaFrom; // 面积从
	public int areaTo; // 面积到
	/**
	 * rprice and sprice are two separate from/to price pairs, each with its own isMixMax flag
	 * below.
	 */
	public int rpriceFrom;
	public int rpriceTo;
	public int spriceFrom;
	public int spriceTo;
	public boolean isMixMaxAarea;
	public boolean isMixMaxPrice;
	public boolean isMixMaxRent;
	public String roomPattern;
	public String fitment;//装修要求
	public String special;//特殊要求
	public String towards;
	public String roomPatternName;
	public int areaIndex;
	public int subAreaIndex;
	public int houseFormatIndex;
	public int floorFrom;
	public int floorTo;
	/**
	 * The only field with an initializer, so a new instance starts with this flag set to true.
	 */
	public boolean noMainPerson=true;// 是否有客户经理 默认没有
	
}
