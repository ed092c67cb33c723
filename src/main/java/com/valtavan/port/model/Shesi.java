package com.valtavan.port.model;

import java.io.Serializable;

/**
 * A facility of a house being edited (RoomEditInfo.facilityList).
 */
public class Shesi implements Serializable {
    private static final long serialVersionUID = 1L;

    public String facilityId;
    public String facilityName;
}
