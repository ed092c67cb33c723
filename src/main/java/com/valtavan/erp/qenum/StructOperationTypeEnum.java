/*
 * Three kinds of change (add, update, delete), each exposing a fixed Chinese label through
 * getDesc.
 */
package com.valtavan.erp.qenum;

/**
 * 改价记录操作类型
 *
 */
public enum StructOperationTypeEnum {
    ADD("增加"),
    UPDATE("更新"),
    DELETE("删除");

    private String desc;

    StructOperationTypeEnum(String desc) {
        this.desc=desc;
    }

    public String getDesc() {
        return desc;
    }
}
