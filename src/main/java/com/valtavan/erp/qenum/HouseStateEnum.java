/*
 * Covers the four listing states offered for display, pairing an identifier key with a label.
 * toString and getDisplayName both return the label, and the two static lookups turn either an
 * identifier or a label back into a constant.
 */
package com.valtavan.erp.qenum;

import android.text.TextUtils;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

public enum HouseStateEnum implements IDisplay, Serializable {
    /**
     * Each key equals the constant's own identifier.
     */
    RENT("RENT", "租"), SALE("SALE", "售"), RENT_SALE("RENT_SALE", "租售"), DATA("DATA", "资料");

    private String key;
    private String descript;

    public String getKey() {
        return key;
    }

    /**
     * Setters change the shared constant for every caller; the lookups below compare name(), so a
     * changed key does not affect them.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    HouseStateEnum() {
    }

    HouseStateEnum(String key, String descript) {
        this.key = key;
        this.descript = descript;
    }

    @Override
    public String toString() {
        return descript;
    }

    @Override
    public String getDisplayName() {
        return descript;
    }

    public boolean isYouxiao() {
        return this != null && (TextUtils.equals(name(), SALE.name()) || TextUtils.equals(name(), RENT.name())
                || TextUtils.equals(name(), RENT_SALE.name()));
    }

    public String getValue() {
        return this == RENT ? "租" : (this == SALE ? "售"
                : (this == DATA ? "资料" : (this == RENT_SALE ? "租售" : "")));
    }

    /**
     * Unknown or null input falls to SALE rather than null, e.g. "NEW" returns SALE.
     */
    public static HouseStateEnum getHouseStateEnum(String value) {
        return HouseStateEnum.RENT.name().equals(value) ? HouseStateEnum.RENT :
                (HouseStateEnum.SALE.name().equals(value) ? HouseStateEnum.SALE :
                        (HouseStateEnum.RENT_SALE.name().equals(value) ? HouseStateEnum.RENT_SALE :
                                (HouseStateEnum.DATA.name().equals(value) ? HouseStateEnum.DATA : HouseStateEnum.SALE)));
    }

    /**
     * Matches labels and defaults to SALE; getValue returns the same four labels, so
     * getHouseStateEnumByValue(x.getValue()) gives back x for every constant.
     */
    public static HouseStateEnum getHouseStateEnumByValue(String value) {
        return "租".equals(value) ? HouseStateEnum.RENT : ("售".equals(value) ? HouseStateEnum.SALE
                : ("租售".equals(value) ? HouseStateEnum.RENT_SALE : ("资料".equals(value) ? HouseStateEnum.DATA : HouseStateEnum.SALE)));
    }
}
