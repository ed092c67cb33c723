/*
 * Serializable bundle of listing counts: sale and rent groups for existing and new houses,
 * available counts per category, and callAmount.
 */
package com.valtavan.common.model;

import java.io.Serializable;

public class PublishedHouseCount implements Serializable{


	public Sale sale;

	public Rent rent;

	public BuildSale buildSale;

	public BuildRent buildRent;

	/** 可用数据出售 */
	public int availableSaleCount;

	/** 可用数据出租 */
	public int availableRentCount;

	/** 可用数据（新房）出售 */
	public int availableBuildSaleCount;

	/** 可用数据(新房)出租 */
	public int availableBuildRentCount;

	public int callAmount;
}
