/*
 * Pairs a decoration code with its display name as a serializable value; both are public fields
 * that also have plain accessors, with no validation.
 */
package com.valtavan.port.model;

import java.io.Serializable;

public class RoomDecoration implements Serializable {
	private static final long serialVersionUID = -8777988248075891610L;
	public String roomDecorationCode;
	public String roomDecorationName;
	
	public String getRoomDecorationCode() {
		return roomDecorationCode;
	}
	public void setRoomDecorationCode(String roomDecorationCode) {
		this.roomDecorationCode = roomDecorationCode;
	}
	public String getRoomDecorationName() {
		return roomDecorationName;
	}
	public void setRoomDecorationName(String roomDecorationName) {
		this.roomDecorationName = roomDecorationName;
	}
}
