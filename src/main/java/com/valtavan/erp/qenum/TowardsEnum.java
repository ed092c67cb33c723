/*
 * Ten house orientations, each holding a Chinese name and an English code equal to the constant's
 * own name; IDisplay shows the Chinese name. Static helpers build arrays of names or codes and
 * look constants up by either one.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum TowardsEnum implements IDisplay  {
    EAST("东", "EAST"), // 东
    SOUTH("南", "SOUTH"), // 南
    WEST("西", "WEST"), // 西
    NORTH("北", "NORTH"), // 北
    NORTHEAST("东北", "NORTHEAST"), // 东北
    SOUTHEAST("东南", "SOUTHEAST"), // 东南
    WESTEAST("东西", "WESTEAST"),
    NORTHSOUTH("南北", "NORTHSOUTH"),
    NORTHWEST("西北", "NORTHWEST"),
    SOUTHWEST("西南", "SOUTHWEST");

    private String value;
    private String name;// 中文名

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

    /**
     * Arguments are (name, value) and the constants pass the Chinese text first, so name is
     * Chinese and value is the English code.
     */
    private TowardsEnum(String name, String value) {
        this.value = value;
        this.name = name;
    }

    public static String[] getNames() {
        String[] values = new String[TowardsEnum.values().length];
        int i = 0;
        for (TowardsEnum formatEnum : TowardsEnum.values()) {
            values[i] = formatEnum.name;
            i++;
        }
        return values;
    }

    /**
     * Uses the same declaration order as getNames, so index i of both arrays belongs to one
     * constant; for example, index 0 is 东 and EAST.
     */
    public static String[] getValues() {
        String[] values = new String[TowardsEnum.values().length];
        int i = 0;
        for (TowardsEnum formatEnum : TowardsEnum.values()) {
            values[i] = formatEnum.value;
            i++;
        }
        return values;
    }

    /**
     * Linear scan with an exact, case-sensitive match; an unknown or null name returns null rather
     * than throwing.
     */
    public static TowardsEnum getEnumByName(String name) {
        for (TowardsEnum u : TowardsEnum.values()) {
            if (u.name.equals(name))
                return u;
        }
        return null;
    }

    public static TowardsEnum getEnumByValue(String value) {
        for (TowardsEnum u : TowardsEnum.values()) {
            if (u.value.equals(value))
                return u;
        }
        return null;
    }

	@Override
	public String getDisplayName() {
		return name;
	}
}
