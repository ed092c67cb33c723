package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * Paging state of a list: the current page and the number of pages.
 */
public class PageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int currentPage;
    public int pageCount;

    public PageBean(int currentPage, int pageCount) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
    }
}
