/*
 * Defines the coarse room categories that indoor photo kinds are grouped under, each with a short
 * label.
 */
package com.valtavan.erp.qenum;

public enum IndoorImageParentEnum {
    ROOM("房"),
    HALL("厅"),
    KITCHEN("厨"),
    TOILET("卫"),
    OTHERS("其他");

    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    IndoorImageParentEnum(String alias) {
        this.alias = alias;
    }
}
