package com.valtavan.common.model;

import java.io.Serializable;

/**
 * Rental counts for existing houses. A field stays 0 when it is not set.
 */
public class Rent implements Serializable {

	/**
	 * 出租总数量 null
	 */
	public int rentCount;

	/**
	 * 出租最近七天新增 null
	 */
	public int sevenRentCount;
	
	/**
	 * 出租推荐数量 null
	 */
	public int rentRecommendCount;

	/**
	 * 出租金牌数量 null
	 */
	public int rentGoldCount;

}
