/*
 * Carries a response on top of ReturnResult: room, garden and status strings, two label counts, a
 * message text, a received-label flag, and three payload slots. The three slots all share the one
 * type argument T, so choosing T for the result also fixes the type of the public list and the
 * picture slot. Values go in and out through plain accessors, and toString hands the whole object
 * to BeanUtil.getString.
 */
package com.valtavan.port.model;

import com.valtavan.common.util.BeanUtil;
import com.valtavan.erp.model.ReturnResult;

import java.io.Serializable;

public class PortBaseResult<T> extends ReturnResult<T> implements Serializable {
	private static final long serialVersionUID = 4556933086665861450L;
	private String roomCommentID;
	private String gardenId;
	private String roomStatus;
	private String url;
	private int roomLabelCount;
	// 消息提示
	public String content;
	// 是否受领到标识
	private boolean isReceiveLabel = false;
	private int lableCount;
	private T result;
	
	
	private T publicList;
	
	private T roomCommentPicture;
	
	public String getRoomCommentID() {
		return roomCommentID;
	}
	public void setRoomCommentID(String roomCommentID) {
		this.roomCommentID = roomCommentID;
	}
	public String getGardenId() {
		return gardenId;
	}
	public void setGardenId(String gardenId) {
		this.gardenId = gardenId;
	}

	public String getRoomStatus() {
		return roomStatus;
	}
	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getRoomLabelCount() {
		return roomLabelCount;
	}
	public void setRoomLabelCount(int roomLabelCount) {
		this.roomLabelCount = roomLabelCount;
	}


	public boolean isReceiveLabel() {
		return isReceiveLabel;
	}
	public void setReceiveLabel(boolean isReceiveLabel) {
		this.isReceiveLabel = isReceiveLabel;
	}
	public int getLableCount() {
		return lableCount;
	}
	public void setLableCount(int lableCount) {
		this.lableCount = lableCount;
	}
	public T getResult() {
		return result;
	}
	public void setResult(T result) {
		this.result = result;
	}
	public T getRoomCommentPicture() {
		return roomCommentPicture;
	}
	public void setRoomCommentPicture(T roomCommentPicture) {
		this.roomCommentPicture = roomCommentPicture;
	}
	public T getPublicList() {
		return publicList;
	}
	public void setPublicList(T publicList) {
		this.publicList = publicList;
	}
	/**
	 * The text form comes from BeanUtil.getString rather than from a field list written out here.
	 */
	@Override
	public String toString() {
		return BeanUtil.getString(this);
	}
	
}
