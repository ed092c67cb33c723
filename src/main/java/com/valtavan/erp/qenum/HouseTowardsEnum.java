/*
 * Lists facing directions for a house, pairing an identifier with a label. toString and
 * getDisplayName return the label, and static helpers list identifiers or resolve a constant from
 * an identifier or a label.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum HouseTowardsEnum implements IDisplay {
    /**
     * Each name argument repeats the constant's own identifier, so the name field and name() agree
     * unless setName is called.
     */
    UNLIMIT("UNLIMIT", "不限"), EAST("EAST", "东"), SOUTH("SOUTH", "南"),
    WEST("WEST", "西"), NORTH("NORTH", "北"),
    SOUTHEAST("SOUTHEAST", "东南"), NORTHEAST("NORTHEAST", "东北"),
    SOUTHWEST("SOUTHWEST", "西南"), NORTHWEST("NORTHWEST", "西北");

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    HouseTowardsEnum(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public String getDisplayName() {
        return value;
    }

    /**
     * Returns the name fields in declaration order, e.g. "EAST" at index 1.
     */
    public static String[] getNames() {
        String[] values = new String[values().length];
        int i = 0;
        for (HouseTowardsEnum formatEnum : values()) {
            values[i] = formatEnum.name;
            i++;
        }
        return values;
    }

    /**
     * Returns null rather than UNLIMIT when nothing matches, including null input, so callers must
     * check.
     */
    public static HouseTowardsEnum getEnumByName(String name) {
        for (HouseTowardsEnum val : values()) {
            if (val.name.equals(name)) {
                return val;
            }
        }
        return null;
    }

    /**
     * Matches the label, e.g. "东南" gives SOUTHEAST; no match or null input returns null.
     */
    public static HouseTowardsEnum getEnumByValue(String value) {
        for (HouseTowardsEnum val : values()) {
            if (val.value.equals(value)) {
                return val;
            }
        }
        return null;
    }
}
