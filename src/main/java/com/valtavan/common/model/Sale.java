package com.valtavan.common.model;

import java.io.Serializable;

/**
 * Sale counts for existing houses. A field stays 0 when it is not set.
 */
public class Sale implements Serializable {

	/**
	 * 出售总数量 null
	 */
	public int saleCount;

	/**
	 * 出售最近七天新增 null
	 */
	public int sevenSaleCount;
	
	/**
	 * 出售推荐数量 null
	 */
	public int saleRecommendCount;

	/**
	 * 出售金牌数量 null
	 */
	public int saleGoldCount;

}
