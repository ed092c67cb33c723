/*
 * Lists the full set of listing states and maps each one to a short display label.
 */
package com.valtavan.erp.qenum;

import android.text.TextUtils;

public enum HouseState {
    RENT, SALE, RENT_SALE, NEW,
    DATA, STOP, COMPANY_SALED, COMPANY_RENTED, OUTSIDE_SALED, OUTSIDE_RENTED;

    /**
     * True only for SALE, RENT and RENT_SALE.
     */
    public boolean isYouxiao() {
        return this != null && (TextUtils.equals(name(), SALE.name()) || TextUtils.equals(name(), RENT.name())
                || TextUtils.equals(name(), RENT_SALE.name()));
    }

    /**
     * Every declared constant has its own branch, so the empty-string fallback is reached only if
     * a constant is added without one.
     */
    public String getValue() {
        return this == RENT ? "租" : (this == SALE ? "售"
                : (this == OUTSIDE_SALED ? "已售" : (this == OUTSIDE_RENTED ? "已租" : (this == DATA ? "资料"
                        : (this == RENT_SALE ? "租售" : (this == NEW ? "联动售" : (this == STOP ? "暂停"
                                : (this == COMPANY_SALED ? "司售" : (this == COMPANY_RENTED ? "司租" : "")))))))));
    }

    /**
     * Matches the constant identifier exactly and returns null, not a default, when nothing
     * matches, so callers must check for null.
     */
    public static HouseState getEnumById(String id) {
        for (HouseState val : values()) {
            if (val.name().equals(id)) {
                return val;
            }
        }
        return null;
    }

}
