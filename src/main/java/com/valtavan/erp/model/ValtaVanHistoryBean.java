/*
 * Serializable record of a customer's preferences: a type label, price and build-area ranges, and
 * lists of preferred layouts and gardens. All values are plain strings, and no parsing happens
 * here.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

public class ValtaVanHistoryBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps saved instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8648526483440579238L;

    public String type;

    public AttentionPriceBean attentionPrice;

    public AttentionBuildAreaBean attentionBuildArea;

    public List<AttentionPatternBean> attentionPattern;

    public List<AttentionGardenBean> attentionGarden;

    /**
     * @description 偏好楼盘
     */
    public static class AttentionGardenBean implements Serializable {
        public String id;//楼盘id
        public String name;//楼盘名称
    }

    /**
     * @description 偏好户型
     */
    public static class AttentionPatternBean implements Serializable {
        public String id;
        public String name;
    }

    /**
     * @description 建面偏好
     */
    public static class AttentionBuildAreaBean implements Serializable {
        /**
         * Bounds are stored as unparsed strings; readers convert them to numbers themselves.
         */
        public String max;//最大值
        public String min;//最小值
    }

    /**
     * @description 价格偏好
     */
    public static class AttentionPriceBean implements Serializable {
        public String max;//最大值
        public String min;//最小值
    }

}
