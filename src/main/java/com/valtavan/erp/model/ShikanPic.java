/*
 * Serializable picture record holding its address, uploader, upload time, room type, view flag, a
 * room-type number and a room-type total. Every field is set once by the constructor, but the two
 * counts also have accessors so they can be changed later.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class ShikanPic implements Serializable {
    public String isView;
    public String url;
    public String uploadName;
    public String uploadTime;
    public String roomType;
    public String roomTypeName;
    public int roomTypeNumber;
    public int roomTypeTotalNumber;

    /**
     * isView comes last here although it is declared first, so callers must follow this parameter
     * order and not the field order.
     */
    public ShikanPic(String url, String uploadName, String uploadTime, String roomType, String roomTypeName,
                     int roomTypeNumber, int roomTypeTotalNumber,String isView) {
        this.url = url;
        this.uploadName = uploadName;
        this.uploadTime = uploadTime;
        this.roomType = roomType;
        this.roomTypeName = roomTypeName;
        this.roomTypeNumber = roomTypeNumber;
        this.roomTypeTotalNumber = roomTypeTotalNumber;
        this.isView=isView;
    }

    public int getRoomTypeNumber() {
        return roomTypeNumber;
    }

    public void setRoomTypeNumber(int roomTypeNumber) {
        this.roomTypeNumber = roomTypeNumber;
    }

    public int getRoomTypeTotalNumber() {
        return roomTypeTotalNumber;
    }

    public void setRoomTypeTotalNumber(int roomTypeTotalNumber) {
        this.roomTypeTotalNumber = roomTypeTotalNumber;
    }
}
