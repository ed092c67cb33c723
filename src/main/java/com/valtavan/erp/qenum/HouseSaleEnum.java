/*
 * Defines sale-price bands for house listings, each holding a display label, a range string and
 * integer from/to bounds. Static helpers build picker lists and label arrays, and map a chosen
 * label or position back to a constant. Several helpers assume UNLIMIT is declared first, and
 * label lookup falls back to UNLIMIT.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum HouseSaleEnum implements Serializable, IDisplay {
    /**
     * For A through L, the range string's bounds are from and to times 10000, e.g. B gives
     * 50*10000=500000 and 80*10000=800000.
     */
    UNLIMIT("不限", "", 0, 0),
    A("50万以下", "0-500000", 0, 50),
    B("50-80万", "500000-800000", 50, 80),
    C("80-100万", "800000-1000000", 80, 100),
    D("100-120万", "1000000-1200000", 100, 120),
    E("120-150万", "1200000-1500000", 120, 150),
    F("150-200万", "1500000-2000000", 150, 200),
    G("200-250万", "2000000-2500000", 200, 250),
    H("250-300万", "2500000-3000000", 250, 300),
    I("300-500万", "3000000-5000000", 300, 500),
    J("500-800万", "5000000-8000000", 500, 800),
    K("800-1000万", "8000000-10000000", 800, 1000),
    L("1000-1500万", "10000000-15000000", 1000, 1500),
    M("1500万以上", "15000000-5000000000", 1500, 50000);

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
     * Setters change the shared constant, so a new label is seen by every caller and by
     * getEnumByName.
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

    HouseSaleEnum(String name, String value, int from, int to) {
        this.value = value;
        this.name = name;
        this.from = from;
        this.to = to;
    }

    /**
     * Returns a new list of all fourteen constants in declaration order on each call.
     */
    public static ArrayList<HouseSaleEnum> getHouseSaleCategory() {
        ArrayList<HouseSaleEnum> retList = new ArrayList<HouseSaleEnum>();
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
        retList.add(J);
        retList.add(K);
        retList.add(L);
        retList.add(M);
        return retList;
    }

    /**
     * Compares by identity and returns -1 for a null or empty list, a null current, or no match.
     */
    public static int findIndex(List<HouseSaleEnum> list, HouseSaleEnum current) {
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
        for (HouseSaleEnum formatEnum : values()) {
            values[i] = formatEnum.name;
            i++;
        }
        return values;
    }

    /**
     * Copies values() from index 1 on, which drops UNLIMIT only while it stays first; fourteen
     * constants give thirteen labels, beginning with "50万以下".
     */
    public static String[] getValuesNoLimit() {
        String[] values = new String[values().length - 1];
        for (int i = 0; i < values.length; ++i) {
            values[i] = values()[i + 1].name;
        }
        return values;
    }

    /**
     * Matches the label field, not name(); null or unknown input returns UNLIMIT, never null.
     */
    public static HouseSaleEnum getEnumByName(String name) {
        for (HouseSaleEnum val : values()) {
            if (val.name.equals(name)) {
                return val;
            }
        }
        return UNLIMIT;
    }
}
