/*
 * Extends ReturnResult with a second value of type T, roomComment, kept private and reached
 * through its getter and setter.
 */
package com.valtavan.port.model;

import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;

/**
 * 编辑成功返回
 */
public class RoomEditResult<T> extends ReturnResult<T> implements Serializable {
	
	private static final long serialVersionUID = 516717149345994941L;
	
	/*编辑成功返回*/
	private T roomComment;

	public T getRoomComment() {
		return roomComment;
	}

	public void setRoomComment(T roomComment) {
		this.roomComment = roomComment;
	}
}
