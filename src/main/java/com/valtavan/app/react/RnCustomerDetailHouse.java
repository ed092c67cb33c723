/*
 * Serializable holder for a customer's housing preferences: build-area and price ranges as integer
 * min/max pairs, a status int, and lists of gardens and layout patterns, each identified by name
 * and id. Nothing here checks that min is at most max.
 */
package com.valtavan.app.react;

import java.io.Serializable;
import java.util.List;

public class RnCustomerDetailHouse implements Serializable {

    public AttentionBuildAreaBean attentionBuildArea;
    public int attentionStat;
    public AttentionPriceBean attentionPrice;
    public List<AttentionGardenBean> attentionGarden;
    public List<AttentionPatternBean> attentionPattern;

    /**
     * Nested beans are Serializable too, because serializing the outer object writes these fields
     * as well.
     */
    public static class AttentionBuildAreaBean implements Serializable {
        public int min;
        public int max;
    }

    public static class AttentionPriceBean implements Serializable {
        public int min;
        public int max;
    }

    public static class AttentionGardenBean implements Serializable {
        public String name;
        public String id;
    }

    public static class AttentionPatternBean implements Serializable {
        public String name;
        public String id;
    }
}
