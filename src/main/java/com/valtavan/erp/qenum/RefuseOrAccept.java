/*
 * Two-valued outcome of a manager's review: refused or approved.
 */
package com.valtavan.erp.qenum;

public enum  RefuseOrAccept {
    Refuse,//经理拒绝方案
    Accept;//通过

    RefuseOrAccept() {
    }
}
