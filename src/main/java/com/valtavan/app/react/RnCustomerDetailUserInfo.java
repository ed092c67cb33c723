/*
 * Serializable, public-field carrier for a customer's profile details; every timestamp is a plain
 * string, and isPrivate is the only non-string field.
 */
package com.valtavan.app.react;

import java.io.Serializable;

/**
 * 描述：客户详情--信息
 */
public class RnCustomerDetailUserInfo implements Serializable {

    public boolean isPrivate;
    public String name;
    public String beInviteId;
    public String deviceId;
    public String regAt;
    public String activeAt;
    public String cell;
    public String lastBrowseAt;
    public String sessionId;
    public String baseUrl;
}
