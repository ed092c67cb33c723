/*
 * The same ten orientations as TowardsEnum with the fields swapped: name holds the English code
 * and value holds the Chinese text, which both toString and getDisplayName return. Helpers list
 * the codes and find constants by code or by Chinese text.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum TowardsEnumV4 implements IDisplay {
    EAST("EAST", "东"), // 东
    SOUTH("SOUTH", "南"), // 南
    WEST("WEST", "西"), // 西
    NORTH("NORTH", "北"), // 北
    NORTHEAST("NORTHEAST", "东北"), // 东北
    SOUTHEAST("SOUTHEAST", "东南"), // 东南
    WESTEAST("WESTEAST", "东西"),
    NORTHSOUTH("NORTHSOUTH", "南北"),
    NORTHWEST("NORTHWEST", "西北"),
    SOUTHWEST("SOUTHWEST", "西南");

    private String value;// 中文名
    private String name;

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
     * The constants pass the English code first, so getName gives EAST and getValue gives 东, the
     * reverse of TowardsEnum.
     */
    private TowardsEnumV4(String name, String value) {
        this.value = value;
        this.name = name;
    }

    /**
     * Overriding toString makes string concatenation show the Chinese text, while Enum.valueOf
     * still needs the constant name, such as EAST.
     */
    @Override
    public String toString() {
        return value;
    }
    
    @Override
    public String getDisplayName(){
    	 return value;
    }

    public static String[] getNames() {
        String[] values = new String[TowardsEnumV4.values().length];
        int i = 0;
        for (TowardsEnumV4 formatEnum : TowardsEnumV4.values()) {
            values[i] = formatEnum.name;
            i++;
        }
        return values;
    }

    public static TowardsEnumV4 getEnumByName(String name) {
        for (TowardsEnumV4 u : TowardsEnumV4.values()) {
            if (u.name.equals(name))
                return u;
        }
        return null;
    }

    /**
     * Matches the Chinese text exactly; for example, 东南 returns SOUTHEAST, and no match gives
     * null.
     */
    public static TowardsEnumV4 getEnumByValue(String value) {
        for (TowardsEnumV4 u : TowardsEnumV4.values()) {
            if (u.value.equals(value))
                return u;
        }
        return null;
    }


}
