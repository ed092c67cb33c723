/*
 * Lists the decoration levels offered as a filter, from UNLIMIT for no filter through blank to
 * luxury. Each level's Chinese label serves as both its description and its display name.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

/**
 * 房屋装修程度
 */
public enum  HouseFitmentEnum implements IDisplay {
    UNLIMIT("不限"),
    BLANK("毛坯"),
    SIMPLE("普通装修"),
    HARDCOVER("精致装修"),
    LUXURY("豪华装修"),

    ;

    HouseFitmentEnum(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    @Override
    public String getDisplayName() {
        return desc;
    }

    /**
     * Declared after the constructor that assigns it, which Java allows because field order only
     * matters for initializers.
     */
    private String desc;

}
