/*
 * Defines tags that can be attached to a listing, each with a label that both getDesc and
 * getDisplayName return.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum HouseTagEnum implements IDisplay {
    HAVEKEYNUMBER("钥匙盘"),
    CHECKHOUSE("核查盘"),
    CHECKIMAGE("实勘盘"),
    ROOMIMAGE("有图片"),
    /**
     * This label keeps its trailing space, so exact comparisons must include it.
     */
    RED("现证 "),
    ABOVEYEAR2("满两年"),
    EXCLUSIVE("独家委托"),
    ROOMCATEGORY("特殊盘");

    private String desc;

    HouseTagEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }

    @Override
    public String getDisplayName() {
        return desc;
    }
}
