/*
 * Lists the states an appointment can be in, from unprocessed through called, private, public and
 * transferred to overdue. Each state carries a display label that getValue returns.
 */
package com.valtavan.erp.qenum;

public enum AppointmentStateEnum {
	/**
	 * 未处理
	 */
	UN_PROCESSED("未处理"),
	/**
	 * 已拨号
	 */
	CALLED("已拨号"),
	/**
	 * 私客
	 */
	PRIVATE("私客"),
	/**
	 * 公客
	 */
	PUBLIC("公客"),
	/**
	 * 已转
	 */
	TURNED("已转"),
	/**
	 * 逾期（未拨）
	 */
	OVERDUE_UNCALLED("逾期(未拨)"),
	/**
	 * 逾期（已拨）
	 */
	OVERDUE_CALLED("逾期(已拨)");

	private String value;

	public String getValue() {
		return value;
	}

	AppointmentStateEnum(String value) {
		this.value = value;
	}
}
