/*
 * Holds one contacts row; buildContentValues turns it into column values for that table. The
 * contact id is set only by the constructor. Other fields are set one by one, and unset ones are
 * left out of the values so stored data is kept.
 */
package com.valtavan.im.model;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 * contacts 表中的一个联系人
 */
public class ECContacts {
    private int id;
    /** 联系人的IM账号 */
    private String contactid;
    private String nickname;
    private String remark;
    private String contactUserId;
    private double latitude;
    private double longitude;
    private String headUrl;
    private String phone;

    /**
     * The only place contactid is set; there is no setter for it.
     */
    public ECContacts(String contactid) {
        this.contactid = contactid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContactid() {
        return contactid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(String contactUserId) {
        this.contactUserId = contactUserId;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Sets the latitude field read by getLatitude.
     */
    public void setLititude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * contacts 表的列值；ID 由数据库生成，空值不写入
     */
    public ContentValues buildContentValues() {
        // contact_id, username and remark are always put, even when null, so an update with these
        // values writes NULL over stored ones.
        ContentValues values = new ContentValues();
        values.put("contact_id", contactid);
        values.put("username", nickname);
        values.put("remark", remark);
        if (!TextUtils.isEmpty(contactUserId)) {
            values.put("contact_userid", contactUserId);
        }
        // A coordinate of exactly 0 is treated as unset and not written.
        if (latitude != 0) {
            values.put("contact_latitude", latitude);
        }
        if (longitude != 0) {
            // The key matches the column spelling contact_longtitude in the schema.
            values.put("contact_longtitude", longitude);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            values.put("contact_head_url", headUrl);
        }
        if (!TextUtils.isEmpty(phone)) {
            values.put("contact_phone", phone);
        }
        return values;
    }
}
