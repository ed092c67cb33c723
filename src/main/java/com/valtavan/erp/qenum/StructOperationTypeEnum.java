package com.valtavan.erp.qenum;

import fastdex.runtime.antilazyload.AntilazyLoad;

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
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }

    public String getDesc() {
        return desc;
    }
}
