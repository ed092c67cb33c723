/*
 * Serializable record of one selling point: an id, a display name and a sellingType string. Each
 * is a public field that its getter and setter access directly. RoomEditInfo keeps a list of
 * these, and no field is checked or defaulted.
 */
package com.valtavan.port.model;

import java.io.Serializable;

/**
 * 房源卖点
 *
 */
public class SellingPoint implements Serializable {

    private static final long serialVersionUID = -5409008599520817754L;

    public String sellingPointId;
    public String sellingPointName;
    public String sellingType;
    public String getSellingPointId() {
        return sellingPointId;
    }
    public void setSellingPointId(String sellingPointId) {
        this.sellingPointId = sellingPointId;
    }
    public String getSellingType() {
        return sellingType;
    }
    public void setSellingType(String sellingType) {
        this.sellingType = sellingType;
    }
    public String getSellingPointName() {
        return sellingPointName;
    }
    public void setSellingPointName(String sellingPointName) {
        this.sellingPointName = sellingPointName;
    }

}
