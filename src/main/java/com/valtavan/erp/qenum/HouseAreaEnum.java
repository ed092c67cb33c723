/*
 * Defines floor-area filter buckets in square metres, each with a label, a range string and
 * numeric from and to bounds. UNLIMIT, with an empty range and zero bounds, stands for no filter.
 * The static helpers build the ordered bucket list, find a bucket's position in a list, produce
 * label arrays with or without UNLIMIT, and look a bucket up by label. The last bucket uses 20000
 * as a finite upper bound.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：房源面积
 * 0-50、50-70、70-90、90-110、110-130、130-150、150-200、200-300、300-500、500以上，其中最后一项的to为20000
 */
public enum HouseAreaEnum implements Serializable, IDisplay {
    /**
     * UNLIMIT must stay the first constant, because getValuesNoLimit drops it by skipping index 0
     * of values().
     */
    UNLIMIT("不限", "", 0, 0),
    A("50平米以下", "0-50", 0, 50),
    B("50-70平米", "50-70", 50, 70),
    C("70-90平米", "70-90", 70, 90),
    D("90-110平米", "90-110", 90, 110),
    E("110-130平米", "110-130", 110, 130),
    F("130-150平米", "130-150", 130, 150),
    G("150-200平米", "150-200", 150, 200),
    H("200-300平米", "200-300", 200, 300),
    I("300-500平米", "300-500", 300, 500),
    J("500平米以上", "500-20000", 500, 20000);
    private String value;
    private String name;
    /**
     * Adjacent buckets share endpoints, e.g. B ends at 70 where C starts, so whether a boundary
     * area belongs to the lower or the upper bucket is left to the caller.
     */
    private int from;
    private int to;

    @Override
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

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    HouseAreaEnum(String name, String value, int from, int to) {
        this.value = value;
        this.name = name;
        this.from = from;
        this.to = to;
    }

    /**
     * Adds each constant by hand in declaration order, so a new constant must also be added here
     * or it will be missing from the list.
     */
    public static ArrayList<HouseAreaEnum> getHouseAreaCategory() {
        ArrayList<HouseAreaEnum> retList = new ArrayList<>();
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
        return retList;
    }

    /**
     * Compares by identity, which is exact for enum constants. Returns -1 for a null or empty
     * list, a null current, or no match. For example, C in the list from getHouseAreaCategory
     * yields 3.
     */
    public static int findIndex(List<HouseAreaEnum> list, HouseAreaEnum current) {
        if (list == null || list.size() == 0 || current == null) {
            return -1;
        }
        int retIdex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == current) {
                retIdex = i;
                break;
            }
        }
        return retIdex;
    }

    /**
     * Returns the display labels held in name, not the range strings held in value; UNLIMIT's
     * label "不限" sits at index 0.
     */
    public static String[] getValues() {
        HouseAreaEnum values[] = HouseAreaEnum.values();
        String str[] = new String[HouseAreaEnum.values().length];
        int i = 0;
        for (HouseAreaEnum formatEnum : values) {
            str[i] = formatEnum.name;
            i++;
        }
        return str;
    }

    /**
     * Allocates one slot fewer than values() and copies values()[i+1]. With 11 constants it
     * returns 10 labels, starting with "50平米以下".
     */
    public static String[] getValuesNoLimit() {
        String str[] = new String[HouseAreaEnum.values().length - 1];
        for (int i = 0; i < str.length; i++) {
            str[i] = HouseAreaEnum.values()[i+1].name;
        }
        return str;
    }

    /**
     * Falls back to UNLIMIT for an unknown or null label instead of returning null.
     */
    public static HouseAreaEnum getEnumByName(String name) {
        for (HouseAreaEnum d : HouseAreaEnum.values()) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return UNLIMIT;
    }
}
