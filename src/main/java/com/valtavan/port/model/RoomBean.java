package com.valtavan.port.model;

import java.io.Serializable;

/**
 * A room (house) saved to the port through PortService.saveRoomInfo; its fields are sent as form parameters.
 * Field names follow RoomEditInfo and RoomDetail, which the server returns for the same room.
 */
public class RoomBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String roomCommentId;
    public String houseId;
    public String roomId;
    public String gradenId;
    public String bizType;
    public String city;
    public String roomTitle;
    public String roomDescription;
    public String roomPrice;
    public String roomArea;
    public String roomFloor;
    public String roomTotalFloor;
    public String roomBedRoom;
    public String roomLivingRoom;
    public String roomBathRoom;
    public String roomDirection;
    public String leaseId;
    public String rentTypeId;
    public String labelIds;
    public String pointIds;
    public String facilityIds;
}
