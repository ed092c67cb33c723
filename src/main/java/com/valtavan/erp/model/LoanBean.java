/*
 * Serializable holder for the figures of one loan: amount, two rates, amount already repaid, term
 * in months, and monthly, first and last payments. It does no calculation itself; every payment
 * figure must be computed elsewhere and passed in or set.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class LoanBean implements Serializable {

	private static final long serialVersionUID = -3139147799140173482L;


	/* 贷款类型 */
	private String loanType;

	/**
	 * All amounts and rates are doubles and stored exactly as given; nothing here checks ranges or
	 * signs.
	 */
	private double loanCount;
	private double publicRate;
	private double businessRate;
	/** 已还款 */
	private double payLoanCount;
	/**
	 * Term length in months; zero is accepted and not checked.
	 */
	private int month;

	private double monthPay;
	/* 首月还款额 */
	private double firstPay;
	/* 末月还款额 */
	private double lastPay;
	
	/**
	 * Separate from loanType; both are free strings that this class never compares or validates.
	 */
	private String type;
	

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public double getMonthPay() {
		return monthPay;
	}

	public void setMonthPay(double monthPay) {
		this.monthPay = monthPay;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The argument order differs from the field order: firstPay and lastPay come before monthPay,
	 * and type is last. Passing the three payment doubles in the wrong order compiles without
	 * error and silently stores swapped values.
	 */
	public LoanBean(String loanType, double loanCount, double publicRate,
			double businessRate, double payLoanCount, int month,
			double firstPay, double lastPay, double monthPay, String type) {
		super();
		this.loanType = loanType;
		this.loanCount = loanCount;
		this.publicRate = publicRate;
		this.businessRate = businessRate;
		this.payLoanCount = payLoanCount;
		this.month = month;
		this.firstPay = firstPay;
		this.lastPay = lastPay;
		this.type = type;
		this.monthPay = monthPay;
	}

	public double getLoanCount() {
		return loanCount;
	}

	public void setLoanCount(double loanCount) {
		this.loanCount = loanCount;
	}

	public double getPublicRate() {
		return publicRate;
	}

	public void setPublicRate(double publicRate) {
		this.publicRate = publicRate;
	}

	public double getBusinessRate() {
		return businessRate;
	}

	public void setBusinessRate(double businessRate) {
		this.businessRate = businessRate;
	}

	public double getPayLoanCount() {
		return payLoanCount;
	}

	public void setPayLoanCount(double payLoanCount) {
		this.payLoanCount = payLoanCount;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public double getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(double firstPay) {
		this.firstPay = firstPay;
	}

	public double getLastPay() {
		return lastPay;
	}

	public void setLastPay(double lastPay) {
		this.lastPay = lastPay;
	}

}
