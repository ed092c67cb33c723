package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * A picture reference sent with a complaint: picture id, the person who took it and its url.
 */
public class CommonIdBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String personId;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
