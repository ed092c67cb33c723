/*
 * Result carrying three lists of GardenItem entries (search, nearby and useGardens), plus two
 * counts kept as Strings. Each GardenItem is a public id, name and address.
 */
package com.valtavan.port.model;

import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;
import java.util.List;

/**
 * Extends ReturnResult without a type argument, so any inherited payload is untyped and the
 * gardens live in this class's own fields.
 */
public class GardenResult extends ReturnResult {

    /**
     * The counts are not tied to list sizes; nothing here keeps searchGardenCount equal to
     * searchGardens.size().
     */
    private String searchGardenCount;

    private String nearbyGardenCount;

    /**
     * Lists are null until set, and getters return the stored list itself, not a copy.
     */
    private List<GardenItem> nearbyGardens;

    private List<GardenItem> useGardens;

    private List<GardenItem> searchGardens;

    public String getSearchGardenCount() {
        return searchGardenCount;
    }

    public void setSearchGardenCount(String searchGardenCount) {
        this.searchGardenCount = searchGardenCount;
    }

    public String getNearbyGardenCount() {
        return nearbyGardenCount;
    }

    public void setNearbyGardenCount(String nearbyGardenCount) {
        this.nearbyGardenCount = nearbyGardenCount;
    }

    public List<GardenItem> getNearbyGardens() {
        return nearbyGardens;
    }

    public void setNearbyGardens(List<GardenItem> nearbyGardens) {
        this.nearbyGardens = nearbyGardens;
    }

    public List<GardenItem> getUseGardens() {
        return useGardens;
    }

    public void setUseGardens(List<GardenItem> useGardens) {
        this.useGardens = useGardens;
    }

    public List<GardenItem> getSearchGardens() {
        return searchGardens;
    }

    public void setSearchGardens(List<GardenItem> searchGardens) {
        this.searchGardens = searchGardens;
    }

    /**
     * Serializable with no explicit serialVersionUID, so the stream id is computed from the class
     * shape and changes when its fields change.
     */
    public static class GardenItem implements Serializable {

        public String gardenId;

        public String gardenName;

        public String address;
    }
}
