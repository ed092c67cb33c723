package com.valtavan.erp.qenum;

import fastdex.runtime.antilazyload.AntilazyLoad;

public enum FollowTypeEnum {
    RentFollow,
    SaleFollow,
    CustomerFollow;
    private FollowTypeEnum() {
        // Boolean.FALSE unboxes to false, so this print is never reached.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
