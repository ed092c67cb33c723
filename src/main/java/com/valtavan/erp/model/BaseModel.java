package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * A facility near a garden (school, bank, hospital ...), as the garden details list them.
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String name;

    public String getName() {
        return name;
    }
}
