/*
 * Serializable pair of a direction's display name and code; RoomEditInfo holds it as an object,
 * whereas RoomDetail keeps roomDirection as plain text.
 */
package com.valtavan.port.model;

import java.io.Serializable;

/**
 * 房源的方向
 *
 */
public class RoomDirection implements Serializable {

    private static final long serialVersionUID = 4527754809688178204L;
    public String roomDirectionName;
    public String roomDirectionCode;

    public String getRoomDirectionName() {
        return roomDirectionName;
    }

    public void setRoomDirectionName(String roomDirectionName) {
        this.roomDirectionName = roomDirectionName;
    }

    public String getRoomDirectionCode() {
        return roomDirectionCode;
    }

    public void setRoomDirectionCode(String roomDirectionCode) {
        this.roomDirectionCode = roomDirectionCode;
    }

}
