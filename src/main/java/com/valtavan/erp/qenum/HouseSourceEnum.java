/*
 * Lists the channels through which a listing was received, each with a display label. Arrays of
 * identifiers or labels feed pickers, and lookups by identifier or by label both fall back to
 * OTHER when nothing matches.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum HouseSourceEnum implements IDisplay {

    PERSONALLY("上门放盘"),
    TEL("电话放盘"),
    NETWORK("网络放盘"),
    VALTAVAN("Q房网"),
    SYSIMPORT("系统导入"),
    OTHER("其它");

    private String value;

    HouseSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns constant identifiers such as "TEL" in declaration order, index-aligned with
     * getValues.
     */
    public static String[] getNames() {
        String[] values = new String[values().length];
        int i = 0;
        for (HouseSourceEnum formatEnum : values()) {
            values[i] = formatEnum.name();
            i++;
        }
        return values;
    }

    public static String[] getValues() {
        String[] values = new String[values().length];
        int i = 0;
        for (HouseSourceEnum formatEnum : values()) {
            values[i] = formatEnum.value;
            i++;
        }
        return values;
    }

    public static HouseSourceEnum getEnumByName(String name) {
        for (HouseSourceEnum val : values()) {
            if (val.name().equals(name)) {
                return val;
            }
        }
        return OTHER;
    }

    /**
     * A null or unmatched label returns OTHER, since equals on a label string is false for null.
     */
    public static HouseSourceEnum getEnumByValue(String value) {
        for (HouseSourceEnum val : values()) {
            if (val.getValue().equals(value)) {
                return val;
            }
        }
        return OTHER;
    }

    @Override
    public String getDisplayName() {
        return value;
    }
}
