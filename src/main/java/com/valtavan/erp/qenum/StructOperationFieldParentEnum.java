/*
 * Five field categories, each with a fixed Chinese label; All is never used as any field's parent.
 */
package com.valtavan.erp.qenum;

public enum StructOperationFieldParentEnum {
    All("全部"),
    PRICE("改价记录"),
    BASIC("房源信息"),
    ROLE("角色变更"),
    OWNER("业主信息");

    private String desc;

    StructOperationFieldParentEnum(String desc) {
        this.desc=desc;
    }

    public String getDesc() {
        return desc;
    }
}
