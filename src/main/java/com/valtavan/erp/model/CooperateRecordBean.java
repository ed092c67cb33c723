/*
 * Read-only record of one cooperation operation: time, the submitting and receiving persons, their
 * shares and status. All fields are strings that have getters and no setters.
 */
package com.valtavan.erp.model;

public class CooperateRecordBean {

	private String operatorTime; // 操作时间
	private String personName; // 提交合作人
	private String objectPersonName; // 接收合作人
	private String personRatio;// 提交合作人占比
	private String objectPersonRatio; // 接收合作人占比
	private String status; // 状态

	public CooperateRecordBean() {
	}

	public String getOperatorTime() {
		return operatorTime;
	}

	public String getPersonName() {
		return personName;
	}

	public String getObjectPersonName() {
		return objectPersonName;
	}

	public String getPersonRatio() {
		return personRatio;
	}

	public String getObjectPersonRatio() {
		return objectPersonRatio;
	}

	public String getStatus() {
		return status;
	}

}
