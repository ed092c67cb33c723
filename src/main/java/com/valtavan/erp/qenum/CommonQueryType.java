package com.valtavan.erp.qenum;

/**
 * queryType of an ERP query: a page of a list, a whole list, or one object.
 */
public enum CommonQueryType {
    PAGE, LIST, OBJECT
}
