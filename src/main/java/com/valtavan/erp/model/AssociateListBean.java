/*
 * Serializable list of associate results in which houses, colleagues and customers share one flat
 * item type. The type field tells them apart, and sequence sets their sort order.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

public class AssociateListBean implements Serializable {
    public List<AssociateBean> associateList;

    public AssociateListBean() {
    }

    /**
     * Sort key is sequence only, in descending order.
     */
    public static class AssociateBean implements Serializable, Comparable<AssociateBean> {
        public String id;//标识一个数据
        public String phone;
        public String position;
        public String orgName;
        public String name;
        public String houseCount;
        public String createTime;
        public String city;
        public String lastFollowDate;
        public String intentionType;
        public String lastFollow;
        public String areaName;
        public String gardenName;
        public AssociateType type;
        public int sequence;//只用于排序
        public String showName;

        public AssociateBean() {
        }

        @Override
        public int compareTo(AssociateBean another) {
            // Example: with sequences 5 and 2, comparing 5 to 2 gives 2 - 5 = -3, so the item with
            // 5 sorts first.
            return another.sequence - sequence;
        }
    }

    /**
     * Kinds of associate, each with a Chinese label read by getName.
     */
    public enum AssociateType {
        SALE("二手房"),RENT("出租房"),NEWHOUSE("新房"),PERSON("同事"),CUSTOMER("客户");

        private String name;

        public String getName() {
            return name;
        }

        AssociateType(String name) {
            this.name = name;
        }
    }
}
