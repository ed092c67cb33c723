/*
 * Distinguishes follow-up records for rental listings, sale listings and customers.
 */
package com.valtavan.erp.qenum;

public enum FollowTypeEnum {
    RentFollow,
    SaleFollow,
    CustomerFollow;
    private FollowTypeEnum() {
    }
}
