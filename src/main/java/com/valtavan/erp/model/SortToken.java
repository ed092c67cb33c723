/*
 * Sort key fields start as empty strings rather than null.
 */
package com.valtavan.erp.model;

public class SortToken {
    public SortToken() {
    }
    //简拼
    public String simpleSpell = "";
    //全拼
    public String wholeSpell = "";
    //中文名
    public String chName = "";
}
