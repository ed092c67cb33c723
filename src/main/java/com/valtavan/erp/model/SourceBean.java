package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * A company (source) that a house can be assigned to, listed by name on the company wheel.
 */
public class SourceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;

    public String getName() {
        return name;
    }
}
