package com.valtavan.erp.qenum;

import fastdex.runtime.antilazyload.AntilazyLoad;

public enum ShareHouseTaxTypeEnum {
    DEFAULT("默认"),
    CALC("计算"),
    MANUAL("手动");

    private String desc;

    ShareHouseTaxTypeEnum(String desc) {
        this.desc=desc;
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
