/*
 * Serializable cooperation record that keeps the submitting person's share as an int and lists its
 * receiving persons as items. Each item carries its own ratio, status and operator.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

public class CooperateRecordBeanNew implements Serializable {

    public String id;//标识此数据

    public String receiveDate;
    public String operatorTime;
    public String personId;
    /**
     * Whole number here, unlike the string ratios in CooperateRecordBean.
     */
    public int personRatio;
    public String personName;
    public String parentStatus;
    public List<ItemsBean> items;

    public CooperateRecordBeanNew() {
    }

    /**
     * One receiving person within the record, linked by cooperationId.
     */
    public static class ItemsBean {
        public String status;//标识此合作记录的操作状态
        public String objectPersonName;
        public String cooperationId;
        /**
         * Integer share held by this receiving person.
         */
        public int objectPersonRatio;
        public String itemStatus;
        public String operator;
        public String objectPersonId;

        public ItemsBean() {
        }
    }
}
