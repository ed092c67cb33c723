/*
 * Names whether a client wants to buy or rent, with a label, plus helpers that build a picker list
 * and find a selection's position in it.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

public enum IntentionTypeEnum implements IDisplay{
    BUY("买房"),
    RENT("租房");
    private String desc;

    IntentionTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getDisplayName() {
        return desc;
    }

    /**
     * Returns a new list of BUY then RENT on each call.
     */
    public static ArrayList<IntentionTypeEnum> getIntentionTypeCategory() {
        ArrayList<IntentionTypeEnum> retList = new ArrayList<IntentionTypeEnum>();
        retList.add(BUY);
        retList.add(RENT);
        return retList;
    }

    /**
     * Compares by identity, so findIndex(getIntentionTypeCategory(), RENT) returns 1; null or
     * empty input, or no match, returns -1.
     */
    public static int findIndex(List<IntentionTypeEnum> list, IntentionTypeEnum current) {
        if (list == null || list.size() == 0 || current == null)
            return -1;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i) == current)
                return i;
        }
        return -1;
    }
}
