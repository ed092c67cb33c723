/*
 * Serializable label entry for one room type, holding its display name, a position index, a total
 * count and a visibility flag. The constructor sets all five values, and the position and the
 * total count also have accessors so they can be changed later.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class ShikanPicLable implements Serializable {
    public String roomType;
    public String roomTypeName;
    public int lablePosition;
    public int roomTypeTotalNumber;
    public boolean isShow;

    public ShikanPicLable(String roomType, String roomTypeName, int lablePosition, int roomTypeTotalNumber,boolean isShow) {
        this.roomType = roomType;
        this.roomTypeName = roomTypeName;
        this.lablePosition = lablePosition;
        this.roomTypeTotalNumber = roomTypeTotalNumber;
        this.isShow = isShow;
    }

    public int getRoomTypeTotalNumber() {
        return roomTypeTotalNumber;
    }

    public void setRoomTypeTotalNumber(int roomTypeTotalNumber) {
        this.roomTypeTotalNumber = roomTypeTotalNumber;
    }

    public int getLablePosition() {
        return lablePosition;
    }

    public void setLablePosition(int lablePosition) {
        this.lablePosition = lablePosition;
    }
}
