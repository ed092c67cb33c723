/*
 * Serializable record of one complaint and its penalty, as shown in the user's own complaint list.
 * Every field is public and set directly, with no checks or derived values.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * 我的投诉
 * 
 */
public class MyComplain implements Serializable {

	public String id;
		
	public String number;
	
	public String createdAt;
	
	public String roomAddress;
	
	/** 投诉 处罚 */
	public String complaintTypeName;
	
	/** 良性投诉  恶意投诉 */
	public String complaintTypeDesc;
	
	public String beComplaintPersonName;
	/** 处罚状态  等待处理 */
	public String complaintBillStatusName;
	
	/** 明细  经过  */
	public String processDesc;
	
	/** 结束日期 */
	public String closeDate;
	
	/** 积分 */
	public double punishPoint;
	
	/** 比例 */
	public double punishPointRate;
	
	/** 备注 */
	public String remark;
	
	public String punishPointState;
	
	public String punishPointStateDesc;
	
	/**
	 * Money amount of the reward or penalty, held as a double with no currency or rounding applied
	 * here.
	 */
	public double rewardPunishMoney;
	public String punishType;
	
	/** 行政处罚、经济处罚 */
	public String punishTypeDesc;
	
	public String punishPointDate;
	
	public String houseId;
	
	/** 投诉单状态  已处理、等待处理、待申诉  */
	public String complaintBillStatusDesc;
	
	public String appealStateName;

	/** 审核状态描述  待申诉 待审核 通过 不通过 */
	public String appealStateDesc;

	/** 罚款状态 */
	public String amercementStateName;
	
	/**
	 * Held as an int alongside timeoutBetweenStr; the class never derives one from the other, so
	 * each must be filled on its own.
	 */
	public int timeoutBetween;//计时
	
	public String timeoutBetweenStr;
	
	/** 责任人 */
	public String beComplaintPersonId;

	public String amercementStateDesc;

    public String transactionReportId;
    
    public String complaintSubTypeDesc;

}
