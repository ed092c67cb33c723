/*
 * Holds the same four decoration levels as DecorationEnum, but the first argument lands in name
 * and the second in value. As a result, value holds the Chinese label and name holds the uppercase
 * code. toString and getDisplayName both return the Chinese label.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum FitmentEnum implements IDisplay {
    LUXURY("LUXURY", "豪华装修"),
    HARDCOVER("HARDCOVER", "精致装修"),
    SIMPLE("SIMPLE", "普通装修"),
    BLANK("BLANK", "毛坯");
    private String value;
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

	private FitmentEnum(String name, String value) {
        this.value = value;
        this.name = name;
    }

    /**
     * With toString overridden, string concatenation and list adapters show the Chinese label; use
     * name() to get the constant's identifier.
     */
    @Override
    public String toString() {
        return value;
    }

    @Override
    public String getDisplayName() {
        return value;
    }

    /**
     * Returns the uppercase codes, such as "LUXURY", not the Chinese labels, because name holds
     * the first constructor argument.
     */
    public static String[] getNames() {
        String str[] = new String[FitmentEnum.values().length];
        int i = 0;
        for (FitmentEnum formatEnum : FitmentEnum.values()) {
            str[i] = formatEnum.name;
            i++;
        }
        return str;
    }

    /**
     * Matches the uppercase code and falls back to LUXURY on no match or null. getEnumByValue
     * instead matches the Chinese label and returns null on a miss.
     */
    public static FitmentEnum getEnumByName(String name) {
        for (FitmentEnum d : FitmentEnum.values()) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return LUXURY;
    }

    public static FitmentEnum getEnumByValue(String value) {
        for (FitmentEnum d : FitmentEnum.values()) {
            if (d.value.equals(value)) {
                return d;
            }
        }
        return null;
    }


}
