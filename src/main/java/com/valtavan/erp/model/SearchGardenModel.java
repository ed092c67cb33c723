/*
 * Parameters for a garden search: origin, sale flag, keyword, location with distance, a
 * recent-days window, and the chosen gardens.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

public class SearchGardenModel implements Serializable{
    public SearchFromEnum searchFromEnum;
    public boolean isSale;
    public String mixKeyword;
    public double longitude;
    public double latitude;
    public int dist;

    public int latestDay;

    public List<GardenItem> gardenList;

    /**
     * The screen or mode the search was started from.
     */
    public enum SearchFromEnum{
        SECOND,RENT,LASTED,NEARBY
    }

    public static class GardenItem implements Serializable{
        public String gardenName;
        public String gardenId;
    }
}
