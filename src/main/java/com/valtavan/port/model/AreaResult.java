package com.valtavan.port.model;

import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;
import java.util.List;

/**
 * Port answer listing the areas of a city, or the sub-areas (modules) of an area, under "result".
 */
public class AreaResult extends ReturnResult<Object> {

    private List<Area> result;

    public List<Area> getResult() {
        return result;
    }

    public static class Area implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
    }
}
