/*
 * Serializable set of four new-house sale counts: total, last seven days, recommended and gold.
 */
package com.valtavan.common.model;

import java.io.Serializable;

public class BuildSale implements Serializable{

	/** 出售总数量	 */
	public int buildSaleCount;

	/** 出售最近7天新增 	 */
	public int sevenBuildSaleCount;
	
	/** 出售推荐数量	 */
	public int buildSaleRecommendCount;

	/** 出售金牌数量	 */
	public int buildSaleGoldCount;
}
