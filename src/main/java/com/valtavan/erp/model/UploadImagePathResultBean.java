package com.valtavan.erp.model;

/**
 * Answer of a file upload: the address under which the server keeps the file.
 */
public class UploadImagePathResultBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
