/*
 * Serializable id/name pair for one listing label, used in RoomEditInfo's label list. Fields are
 * public and also wrapped by accessors.
 */
package com.valtavan.port.model;

import com.valtavan.common.util.BeanUtil;

import java.io.Serializable;

/**
 * 房源标签
 *
 */
public class RoomLabel implements Serializable, Cloneable {

    private static final long serialVersionUID = -1268705152437637672L;
    public String roomLabelId;
    public String roomLabelName;

    public RoomLabel() {
    }

    public String getRoomLabelId() {
        return roomLabelId;
    }

    public void setRoomLabelId(String roomLabelId) {
        this.roomLabelId = roomLabelId;
    }

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    @Override
    public String toString() {
        // Hands the whole object to BeanUtil.getString, so the text format is decided there.
        return BeanUtil.getString(this);
    }
}
