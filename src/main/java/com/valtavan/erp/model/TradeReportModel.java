/*
 * Holds one trade record for the report screens. The list-level fields cover the property,
 * salesperson, status codes and performance. The detail fields cover owners, prices, costs,
 * commissions, mortgage and workflow data, plus a commission-split list and a selection flag.
 * Members are plain fields read and written through accessors, with nothing computed or validated,
 * so whatever fills the object must also fill the matching description and formatted-date fields.
 * Because the class is Serializable, the whole record, including the commission list, can be
 * written out as one object.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so the JVM derives one from the class shape;
 * adding or removing a field changes it, and instances serialized before the change can no longer
 * be read back.
 */
public class TradeReportModel implements Serializable{
	private String id;//成交id
	private String houseId;
	private String tenementDetail;//楼盘名称
	private String personName;//业务人员
	/**
	 * Each status field holds a raw code beside a separate Desc field for display. The setters
	 * never link the two, so changing saleStatus leaves saleStatusDesc showing the old text until
	 * that field is set as well.
	 */
	private String saleStatus;//出售状态(出售，出租)
	private String saleStatusDesc;
	/**
	 * Transaction date held as a long, while transactionDateStr holds the display text. The two
	 * are independent, so a caller that changes one must update the other itself.
	 */
	private long transactionDate;
	private String transactionDateStr;//成交日期(展示)
	private String transactionStatus;//成交类型(新房成交,二手房成交,租房成交)
	private String transactionStatusDesc;
	private String transferStatus;//转交状态(已转交,未转交)
	private String transferStatusDesc;
	private String onCommission;//在佣状态
	private String onCommissionDesc;
	private String settleAccountStatus;//结佣状态(不结佣,未结佣,已结佣)
	private String settleAccountStatusDesc;
	/**
	 * Unlike the money fields below, performance is a double, so it can be summed directly; it
	 * reads 0.0 when never set.
	 */
	private double performance;//新业绩
	private String orgName;//所属组织
	
	//以下为成交详情
	private String owners;//业主姓名(包含第一业主第二业主) 
	private String contacts;//房子维系人
	/**
	 * Money amounts here are Strings carrying the unit named in each comment, so arithmetic needs
	 * parsing first and then the unit applied. For example, a totalPrice of "120" in 万元 means
	 * 1,200,000 yuan, while unitPrice is already in yuan per square metre.
	 */
	private String totalPrice;//总价(万元)
	private String unitPrice;//单价(元/平米)
	private String customerPayType;//客源付款类型(全款,佣金)
	private String customerPayTypeDesc;
	/**
	 * customerMoney is in 万元 like the cost fields, so once both are parsed it can be compared with
	 * totalPrice without converting units.
	 */
	private String customerMoney;//客源款(万元)
	private String ownerCost;//业主成本(万元)
	private String customerCost;//客户成本(万元)
	private String ownerCommission;//业主佣金(万元)
	private String customerCommission;//客户佣金(万元)
	private String commissionCost;//佣金成本(万元)
	private String commissionDiscount;//佣金优惠(万元)
	/**
	 * receiveCommissionDiscount and commissionDiscount are separate amounts in 万元, and nothing
	 * here keeps actualReceiptCommission consistent with them.
	 */
	private String receiveCommissionDiscount;//应收佣金优惠(万元)
	private String actualReceiptCommission;//实收佣金(万元)
	private String installmentCost;//分期成本(万元)
	private String installmentCostType;//分期成本付款方式(个人付款,公司付款)
	private String installmentCostTypeDesc;
	/**
	 * payCostType and payCostTypeDesc follow the same code-plus-description pairing as the status
	 * fields, so the caller keeps the description in step.
	 */
	private String payCostType;//金额可用类型:
	private String payCostTypeDesc;//金额可用描述:
	private String mortgagePerson;//按揭专员
	private String mortgageOrg;//按揭机构
	/**
	 * The cooperation cost pairs with collaborateType and collaborateName. These are independent
	 * fields, so a caller that switches the partner type must reset the other two itself.
	 */
	private String collaborateCost;//合作成本(万元)
	private String collaborateType;//合作人类型(个人，组织)
	private String collaborateTypeDesc;
	private String collaborateName;//合作方
	private String phone;//客户电话
	private String remark;//备注
	/**
	 * Remaining commission is stored as given and is not computed from the other commission
	 * fields, so it can disagree with them if only some of them are updated.
	 */
	private String surplusCommission;//剩余佣金(万元)
	private String creator;//操作人名字
	/**
	 * createTime and lastUpdateTime are Strings paired with Str display variants. As with
	 * transactionDate, no accessor converts between the raw and formatted forms.
	 */
	private String createTime;
	private String createTimeStr;
	private String lastUpdateTime;
	private String lastUpdateTimeStr;
	private String newPerformanceDate;//新业绩日期
	private String newPerformanceDateStr;//新业绩日期(String)
	private String workflowInfo;//当前节点的流程信息
	/**
	 * financeSubmitDate follows the same raw/Str pairing as the other dates, with
	 * financeSubmitPerson kept beside it.
	 */
	private String financeSubmitDate;
	private String financeSubmitDateStr;//财务提交日期(String)
	private String financeSubmitPerson;//财务提交人(String)
	private String personId;//业务人员 id
	/**
	 * Wildcard list of commission split rows, so callers can read elements only as Object and must
	 * cast them to the row type they expect. For Java serialization to succeed, the list and every
	 * element in it must themselves be Serializable.
	 */
	private List<?> commissionAssigns;//分佣明细表
	//自定义字段
	private boolean isChecked;//true:被选中,false:未被选中

	/**
	 * A new instance starts with every String and the list null, the long and the double at 0, and
	 * isChecked false, so readers of a fresh instance must handle nulls.
	 */
	public TradeReportModel() {
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getSaleStatus() {
		return saleStatus;
	}
	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}
	public String getSaleStatusDesc() {
		return saleStatusDesc;
	}
	public void setSaleStatusDesc(String saleStatusDesc) {
		this.saleStatusDesc = saleStatusDesc;
	}
	public long getTransactionDate() {
		return transactionDate;
	}
	public void setTransactionDate(long transactionDate) {
		this.transactionDate = transactionDate;
	}
	public String getTransactionDateStr() {
		return transactionDateStr;
	}
	public void setTransactionDateStr(String transactionDateStr) {
		this.transactionDateStr = transactionDateStr;
	}
	public String getTransactionStatus() {
		return transactionStatus;
	}
	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}
	public String getTransactionStatusDesc() {
		return transactionStatusDesc;
	}
	public void setTransactionStatusDesc(String transactionStatusDesc) {
		this.transactionStatusDesc = transactionStatusDesc;
	}

	public String getTenementDetail() {
		return tenementDetail;
	}
	public void setTenementDetail(String tenementDetail) {
		this.tenementDetail = tenementDetail;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getTransferStatus() {
		return transferStatus;
	}
	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}
	public String getTransferStatusDesc() {
		return transferStatusDesc;
	}
	public void setTransferStatusDesc(String transferStatusDesc) {
		this.transferStatusDesc = transferStatusDesc;
	}
	public String getOnCommission() {
		return onCommission;
	}
	public void setOnCommission(String onCommission) {
		this.onCommission = onCommission;
	}
	public String getOnCommissionDesc() {
		return onCommissionDesc;
	}
	public void setOnCommissionDesc(String onCommissionDesc) {
		this.onCommissionDesc = onCommissionDesc;
	}
	public String getSettleAccountStatus() {
		return settleAccountStatus;
	}
	public void setSettleAccountStatus(String settleAccountStatus) {
		this.settleAccountStatus = settleAccountStatus;
	}
	public String getSettleAccountStatusDesc() {
		return settleAccountStatusDesc;
	}
	public void setSettleAccountStatusDesc(String settleAccountStatusDesc) {
		this.settleAccountStatusDesc = settleAccountStatusDesc;
	}
	public double getPerformance() {
		return performance;
	}
	public void setPerformance(double performance) {
		this.performance = performance;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getOwners() {
		return owners;
	}
	public void setOwners(String owners) {
		this.owners = owners;
	}
	public String getContacts() {
		return contacts;
	}
	public void setContacts(String contacts) {
		this.contacts = contacts;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	public String getCustomerPayType() {
		return customerPayType;
	}
	public void setCustomerPayType(String customerPayType) {
		this.customerPayType = customerPayType;
	}
	public String getCustomerPayTypeDesc() {
		return customerPayTypeDesc;
	}
	public void setCustomerPayTypeDesc(String customerPayTypeDesc) {
		this.customerPayTypeDesc = customerPayTypeDesc;
	}
	public String getCustomerMoney() {
		return customerMoney;
	}
	public void setCustomerMoney(String customerMoney) {
		this.customerMoney = customerMoney;
	}
	public String getOwnerCost() {
		return ownerCost;
	}
	public void setOwnerCost(String ownerCost) {
		this.ownerCost = ownerCost;
	}
	public String getCustomerCost() {
		return customerCost;
	}
	public void setCustomerCost(String customerCost) {
		this.customerCost = customerCost;
	}
	public String getOwnerCommission() {
		return ownerCommission;
	}
	public void setOwnerCommission(String ownerCommission) {
		this.ownerCommission = ownerCommission;
	}
	public String getCustomerCommission() {
		return customerCommission;
	}
	public void setCustomerCommission(String customerCommission) {
		this.customerCommission = customerCommission;
	}
	public String getCommissionCost() {
		return commissionCost;
	}
	public void setCommissionCost(String commissionCost) {
		this.commissionCost = commissionCost;
	}
	public String getCommissionDiscount() {
		return commissionDiscount;
	}
	public void setCommissionDiscount(String commissionDiscount) {
		this.commissionDiscount = commissionDiscount;
	}
	public String getReceiveCommissionDiscount() {
		return receiveCommissionDiscount;
	}
	public void setReceiveCommissionDiscount(String receiveCommissionDiscount) {
		this.receiveCommissionDiscount = receiveCommissionDiscount;
	}
	public String getActualReceiptCommission() {
		return actualReceiptCommission;
	}
	public void setActualReceiptCommission(String actualReceiptCommission) {
		this.actualReceiptCommission = actualReceiptCommission;
	}
	public String getInstallmentCost() {
		return installmentCost;
	}
	public void setInstallmentCost(String installmentCost) {
		this.installmentCost = installmentCost;
	}
	public String getInstallmentCostType() {
		return installmentCostType;
	}
	public void setInstallmentCostType(String installmentCostType) {
		this.installmentCostType = installmentCostType;
	}
	public String getInstallmentCostTypeDesc() {
		return installmentCostTypeDesc;
	}
	public void setInstallmentCostTypeDesc(String installmentCostTypeDesc) {
		this.installmentCostTypeDesc = installmentCostTypeDesc;
	}
	public String getPayCostType() {
		return payCostType;
	}
	public void setPayCostType(String payCostType) {
		this.payCostType = payCostType;
	}
	public String getPayCostTypeDesc() {
		return payCostTypeDesc;
	}
	public void setPayCostTypeDesc(String payCostTypeDesc) {
		this.payCostTypeDesc = payCostTypeDesc;
	}
	public String getMortgagePerson() {
		return mortgagePerson;
	}
	public void setMortgagePerson(String mortgagePerson) {
		this.mortgagePerson = mortgagePerson;
	}
	public String getMortgageOrg() {
		return mortgageOrg;
	}
	public void setMortgageOrg(String mortgageOrg) {
		this.mortgageOrg = mortgageOrg;
	}
	public String getCollaborateCost() {
		return collaborateCost;
	}
	public void setCollaborateCost(String collaborateCost) {
		this.collaborateCost = collaborateCost;
	}
	public String getCollaborateType() {
		return collaborateType;
	}
	public void setCollaborateType(String collaborateType) {
		this.collaborateType = collaborateType;
	}
	public String getCollaborateTypeDesc() {
		return collaborateTypeDesc;
	}
	public void setCollaborateTypeDesc(String collaborateTypeDesc) {
		this.collaborateTypeDesc = collaborateTypeDesc;
	}
	public String getCollaborateName() {
		return collaborateName;
	}
	public void setCollaborateName(String collaborateName) {
		this.collaborateName = collaborateName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSurplusCommission() {
		return surplusCommission;
	}
	public void setSurplusCommission(String surplusCommission) {
		this.surplusCommission = surplusCommission;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public String getLastUpdateTimeStr() {
		return lastUpdateTimeStr;
	}
	public void setLastUpdateTimeStr(String lastUpdateTimeStr) {
		this.lastUpdateTimeStr = lastUpdateTimeStr;
	}
	public String getNewPerformanceDate() {
		return newPerformanceDate;
	}
	public void setNewPerformanceDate(String newPerformanceDate) {
		this.newPerformanceDate = newPerformanceDate;
	}
	public String getNewPerformanceDateStr() {
		return newPerformanceDateStr;
	}
	public void setNewPerformanceDateStr(String newPerformanceDateStr) {
		this.newPerformanceDateStr = newPerformanceDateStr;
	}
	public String getWorkflowInfo() {
		return workflowInfo;
	}
	public void setWorkflowInfo(String workflowInfo) {
		this.workflowInfo = workflowInfo;
	}
	public String getFinanceSubmitDate() {
		return financeSubmitDate;
	}
	public void setFinanceSubmitDate(String financeSubmitDate) {
		this.financeSubmitDate = financeSubmitDate;
	}
	public String getFinanceSubmitDateStr() {
		return financeSubmitDateStr;
	}
	public void setFinanceSubmitDateStr(String financeSubmitDateStr) {
		this.financeSubmitDateStr = financeSubmitDateStr;
	}
	public String getFinanceSubmitPerson() {
		return financeSubmitPerson;
	}
	public void setFinanceSubmitPerson(String financeSubmitPerson) {
		this.financeSubmitPerson = financeSubmitPerson;
	}
	/**
	 * personId has a getter but no setter in this class, so it stays null unless the field is
	 * filled directly.
	 */
	public String getPersonId() {
		return personId;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes made through it show up in
	 * this record.
	 */
	public List<?> getCommissionAssigns() {
		return commissionAssigns;
	}
	/**
	 * Keeps the given list reference as is. Passing null clears the splits, and later changes to
	 * the caller's list are visible here.
	 */
	public void setCommissionAssigns(List<?> list) {
		this.commissionAssigns = list;
	}
	/**
	 * Selection state for list display rather than trade data. The field is not transient, so it
	 * is still written when the object is serialized.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
}
