/*
 * Responsibility levels for a listing (region, area, branch), each with a Chinese label.
 */
package com.valtavan.erp.qenum;

public enum RespHouseEnum {
    REGION("大区责任盘"), AREA("片区责任盘"),BRANCH("分店责任盘");

    private String desc;

    RespHouseEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Exact, case-sensitive match on the constant name. Unknown or null ids return null.
     */
    public static RespHouseEnum getEnumById(String id) {
 RespHouseEnum[] rhes = RespHouseEnum.values();
        for (RespHouseEnum rhe : rhes) {
            if(rhe.name().equals(id)){
                return rhe;
            }
        }
        return null;
    }
}
