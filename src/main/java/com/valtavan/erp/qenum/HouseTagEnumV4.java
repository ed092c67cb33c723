/*
 * Defines a larger tag set with UNLIMIT declared first; each constant carries only a label,
 * returned by getDesc and getDisplayName, and the type has no lookup helpers.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum HouseTagEnumV4 implements IDisplay {
    UNLIMIT("不限"),
    ROOMIMAGE("有图片"),
    HAVEKEYNUMBER("有钥匙"),
    EXCLUSIVE("独家委托"),
    ENTRUST_COMPLETE("委托齐全"),
    YEAR5UNIQUE("满五唯一"),
    ABOVEYEAR2("满两年"),
    RED("无抵押"),
    NOMAINTAINPERSON("无维护人"),
    CHECKIMAGE("实勘盘"),
    ROOMCATEGORY("特殊盘"),
    RESPAREA("片区责任盘"),
    RESPBRANCH("分店责任盘");

    private String desc;

    HouseTagEnumV4(String desc) {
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
