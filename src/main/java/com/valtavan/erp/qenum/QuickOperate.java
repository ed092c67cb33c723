package com.valtavan.erp.qenum;

import java.io.Serializable;

/**
 * ordinal() follows this order, so inserting a constant shifts the ordinals of those after it.
 */
public enum QuickOperate implements Serializable {
    Sale,//快速核验售房
    Rent,//快速核验租房
    Workmate,//快速核验同事
    Customer,//快速核验客户
    Garden,//快速核验楼盘
    AppointmentAddress,//快速核验预约地址
    NewGarden;//录入新房源

    QuickOperate() {
    }
}
