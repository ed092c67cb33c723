/*
 * Photo categories for a listing, each constant holding a Chinese label that getDesc returns.
 */
package com.valtavan.erp.qenum;

public enum RoomPictureTypeEnum {
    LAYOUT("户型"), BEDROOM("卧室"), LIVINGROOM("客厅"), KITCHEN("厨房"), BALCONY("阳台"), BATHROOM("卫生间"), GARDEN("小区"), OTHER("其他");

    private String desc;

    public String getDesc() {
        return desc;
    }

    private RoomPictureTypeEnum(String desc) {
        this.desc = desc;
    }
}
