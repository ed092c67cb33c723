/*
 * Serializable holder of picture URLs in three sizes plus paging and query fields; the private
 * fields have no accessors in this class.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class HouseEditUploadPicBean implements Serializable {

    public String url;
    public String bigUrl;
    public String smallUrl;
    private int count;//当前下载多少条
    private int currentPage;
    private int pageSize;
    private String queryTime;//查询时间
    private String queryType;

    public HouseEditUploadPicBean() {
    }
}
