/*
 * Holds two counts of orders not yet accepted, one for overdue orders and one for transferred
 * orders, each with a getter and a setter.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class TradeCountBean implements Serializable {

	/**
	 * 逾期未接单
	 */
	private int overdueNoreceivableCount;
	/**
	 * 转交未接单
	 */
	private int transferNoreceivableCount;

	public int getOverdueNoreceivableCount() {
		return overdueNoreceivableCount;
	}

	public void setOverdueNoreceivableCount(int overdueNoreceivableCount) {
		this.overdueNoreceivableCount = overdueNoreceivableCount;
	}

	public int getTransferNoreceivableCount() {
		return transferNoreceivableCount;
	}

	public void setTransferNoreceivableCount(int transferNoreceivableCount) {
		this.transferNoreceivableCount = transferNoreceivableCount;
	}
	

}
