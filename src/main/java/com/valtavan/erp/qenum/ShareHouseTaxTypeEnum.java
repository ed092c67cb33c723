/*
 * Three tax-setting modes, each holding a Chinese label that only the constructor assigns.
 */
package com.valtavan.erp.qenum;

public enum ShareHouseTaxTypeEnum {
    DEFAULT("默认"),
    CALC("计算"),
    MANUAL("手动");

    private String desc;

    ShareHouseTaxTypeEnum(String desc) {
        this.desc=desc;
    }
}
