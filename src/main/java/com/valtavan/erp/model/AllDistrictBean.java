/*
 * Serializable district with an id, a name and an optional list of sub-areas. Its name serves both
 * toString and getDisplayName, so either way of showing it gives the same text.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;
import java.util.List;

public class AllDistrictBean implements Serializable, IDisplay {

    private static final long serialVersionUID = -2657892588387818932L;
    public String id;
    public String name;
    /**
     * Null when built with the no-arg or two-arg constructor.
     */
    public List<DistrictBean> subArea;

    public AllDistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public AllDistrictBean(String id, String name, List<DistrictBean> subArea) {
        this.id = id;
        this.name = name;
        this.subArea = subArea;
    }

    public AllDistrictBean() {
        super();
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
