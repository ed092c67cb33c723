/*
 * Defines a coarser set of sale-price bands, each holding a display label, a range string and
 * integer from/to bounds. Static helpers build picker lists and label arrays, and map a chosen
 * label or position back to a constant. The helpers assume UNLIMIT is declared first, and label
 * lookup falls back to UNLIMIT.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum HouseSaleEnumV4 implements Serializable, IDisplay {
    /**
     * For A through H, the range string's bounds are from and to times 10000, e.g. C gives
     * 100*10000=1000000 and 150*10000=1500000.
     */
    UNLIMIT("不限", "", 0, 0),
    A("50万以下", "0-500000", 0, 50),
    B("50-100万", "500000-1000000", 50, 100),
    C("100-150万", "1000000-1500000", 100, 150),
    D("150-200万", "1500000-2000000", 150, 200),
    E("200-250万", "2000000-2500000", 200, 250),
    F("250-300万", "2500000-3000000", 250, 300),
    G("300-500万", "3000000-5000000", 300, 500),
    H("500-1000万", "5000000-10000000", 500, 1000),
    I("1000万以上", "10000000-500000000", 1000, 50000);

    private String value;
    private String name;
    private int from;
    private int to;

    public String getDisplayName() {
        return name;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the shared constant for every caller, including getEnumByName.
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

    HouseSaleEnumV4(String name, String value, int from, int to) {
        this.value = value;
        this.name = name;
        this.from = from;
        this.to = to;
    }

    /**
     * Returns a new list of all ten constants in declaration order on each call.
     */
    public static ArrayList<HouseSaleEnumV4> getHouseSaleCategory() {
        ArrayList<HouseSaleEnumV4> retList = new ArrayList<HouseSaleEnumV4>();
        retList.add(UNLIMIT);
        retList.add(A);
        retList.add(B);
        retList.add(C);
        retList.add(D);
        retList.add(E);
        retList.add(F);
        retList.add(G);
        retList.add(H);
        retList.add(I);
        return retList;
    }

    /**
     * Compares by identity and returns -1 for a null or empty list, a null current, or no match.
     */
    public static int findIndex(List<HouseSaleEnumV4> list, HouseSaleEnumV4 current) {
        if (list == null || list.size() == 0 || current == null)
            return -1;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i) == current)
                return i;
        }
        return -1;
    }

    public static String[] getValues() {
        String[] values = new String[values().length];
        int i = 0;
        for (HouseSaleEnumV4 formatEnum : values()) {
            values[i] = formatEnum.name;
            i++;
        }
        return values;
    }

    /**
     * Starts at index 1 to drop UNLIMIT while it stays first; ten constants give nine labels.
     */
    public static String[] getValuesNoLimit() {
        String[] values = new String[values().length - 1];
        for (int i = 0; i < values.length; ++i) {
            values[i] = values()[i + 1].name;
        }
        return values;
    }

    /**
     * Matches the label field, not name(); null or unknown input returns UNLIMIT.
     */
    public static HouseSaleEnumV4 getEnumByName(String name) {
        for (HouseSaleEnumV4 val : values()) {
            if (val.name.equals(name)) {
                return val;
            }
        }
        return UNLIMIT;
    }
}
