/*
 * Holds the data needed to start paying one penalty bill: a query string, the bill payment id and
 * a payment URL. The class only stores and returns these strings, with no checks.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class PayPunishBill implements Serializable{

	private String queryString;
	
	private String rpbillPaymentId;
	
	private String alipayUrl;

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public String getRpbillPaymentId() {
		return rpbillPaymentId;
	}

	public void setRpbillPaymentId(String rpbillPaymentId) {
		this.rpbillPaymentId = rpbillPaymentId;
	}

	public String getAlipayUrl() {
		return alipayUrl;
	}

	public void setAlipayUrl(String alipayUrl) {
		this.alipayUrl = alipayUrl;
	}
	
	
	
	
	
	
}
