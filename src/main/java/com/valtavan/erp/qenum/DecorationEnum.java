/*
 * Maps four decoration levels between a Chinese display name and an uppercase code, with array
 * helpers for pickers and lookups in both directions. The constructor takes the name first and the
 * code second, the reverse of the argument order FitmentEnum uses. getDisplayName returns the
 * Chinese name.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

public enum DecorationEnum implements IDisplay {
    LUXURY("豪华装修", "LUXURY"),
    HARDCOVER("精致装修", "HARDCOVER"),
    SIMPLE("普通装修", "SIMPLE"),
    BLANK("毛坯", "BLANK");
    private String value;
    private String name;

    public String getName() {
        return name;
    }

    /**
     * These setters modify the shared constant itself, so any change is visible to every user of
     * the enum.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private DecorationEnum(String name, String value) {
        this.value = value;
        this.name = name;
    }

    /**
     * Builds the Chinese names in declaration order, so index i lines up with values()[i] and with
     * getValues()[i].
     */
    public static String[] getNames() {
        DecorationEnum values[] = DecorationEnum.values();
        String str[] = new String[DecorationEnum.values().length];
        int i = 0;
        for (DecorationEnum formatEnum : values) {
            str[i] = formatEnum.name;
            i++;
        }
        return str;
    }

    public static String[] getValues() {
        DecorationEnum values[] = DecorationEnum.values();
        String str[] = new String[DecorationEnum.values().length];
        int i = 0;
        for (DecorationEnum formatEnum : values) {
            str[i] = formatEnum.value;
            i++;
        }
        return str;
    }

    /**
     * Returns LUXURY instead of null when no name matches. An unknown or null name therefore
     * silently selects the first level.
     */
    public static DecorationEnum getEnumByName(String name) {
        for (DecorationEnum d : DecorationEnum.values()) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return LUXURY;
    }

    /**
     * Unlike getEnumByName, an unknown or null code returns null here, so callers must check the
     * result.
     */
    public static DecorationEnum getEnumByValue(String value) {
        for (DecorationEnum d : DecorationEnum.values()) {
            if (d.value.equals(value)) {
                return d;
            }
        }
        return null;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

}
