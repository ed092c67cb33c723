package com.valtavan.erp.qenum;

/**
 * Property (title deed) status choices of the change-status audit; the alias is the text shown on
 * the wheel.
 */
public enum PropertyStatusEnum {
    REDTURNGREEN("抵押"),
    RED("现证"),
    SEAL("查封"),
    NOTRED("未出证");

    private String alias;

    PropertyStatusEnum(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * The aliases in declaration order.
     */
    public static String[] getValues() {
        PropertyStatusEnum[] values = values();
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].getAlias();
        }
        return names;
    }
}
