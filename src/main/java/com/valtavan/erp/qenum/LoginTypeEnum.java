/*
 * Two login kinds a caller can tag a login with.
 */
package com.valtavan.erp.qenum;

import java.io.Serializable;

/**
 * 登录类型
 *
 */
public enum LoginTypeEnum implements Serializable {
	MainType,
	TimeOutType;
}
