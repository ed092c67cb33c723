package com.valtavan.common.model;

import java.io.Serializable;

/**
 * Rental counts for new houses. A field stays 0 when it is not set.
 */
public class BuildRent implements Serializable{

	/**
	 * 出租总数量	null
	 */
	public int buildRentCount;

	/**
	 * 出租最近七天新增	null
	 */
	public int sevenBuildRentCount;
	
	/**
	 * 出租推荐数量	null
	 */
	public int buildRentRecommendCount;

	/**
	 * 出租金牌数量	null
	 */
	public int buildRentGoldCount;
}
