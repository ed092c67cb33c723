package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

/**
 * A sub-area of a district. toString and getDisplayName both return name, which the wheel shows.
 */
public class DistrictBean implements Serializable, IDisplay {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name;

    public DistrictBean() {
    }

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
