package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * A picture type of a house: roomType is the key sent to the server, desc the text shown.
 */
public class HousePicTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String desc;
    protected String roomType;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
