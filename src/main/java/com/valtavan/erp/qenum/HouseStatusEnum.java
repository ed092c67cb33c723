package com.valtavan.erp.qenum;

/**
 * House status choices of the change-status audit; the alias is the text shown on the wheel.
 */
public enum HouseStatusEnum {
    RENT("租"),
    SALE("售"),
    RENT_SALE("租售"),
    DATA("资料");

    private String alias;

    HouseStatusEnum(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * The aliases in declaration order.
     */
    public static String[] getNames() {
        HouseStatusEnum[] values = values();
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].getAlias();
        }
        return names;
    }
}
