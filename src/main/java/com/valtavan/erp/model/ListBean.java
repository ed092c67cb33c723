/*
 * Wraps one page of results with its page position, typed by whatever T the items field holds.
 */
package com.valtavan.erp.model;

public class ListBean<T> {

    private int pageCount;
    private int currentPage;
    private T items;

    public T getItems() {
        return items;
    }

    /**
     * Builds a new PageBean from the current page and page count on every call.
     */
    public PageBean getPageBean() {
        return new PageBean(currentPage, pageCount);
    }
}
