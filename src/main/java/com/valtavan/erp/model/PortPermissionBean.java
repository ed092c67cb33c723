/*
 * Serializable permission and freeze state of a port, read through public fields.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class PortPermissionBean implements Serializable {
    public boolean publishTip;
    public boolean satisfyUnFreeze;
    //true 表示带冻结，false 表示已解冻
    public boolean freeze;
    //表示解冻 到期时间的字符串
    public String expireTime;

    public int autoFreezeDay;

    public int aboveDayAutoFreeze;

}
