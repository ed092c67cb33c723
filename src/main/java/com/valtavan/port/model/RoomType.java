package com.valtavan.port.model;

import java.io.Serializable;

/**
 * Room type of a house being edited (RoomEditInfo.roomType).
 */
public class RoomType implements Serializable {
    private static final long serialVersionUID = 1L;
}
