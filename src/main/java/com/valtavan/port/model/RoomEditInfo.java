/*
 * Carries a listing's editable values as one serializable record. Unlike RoomDetail, it holds room
 * type, decoration and direction as RoomType, RoomDecoration and RoomDirection objects instead of
 * text. Labels use the top-level RoomLabel, selling points use SellingPoint, and facilities use
 * Shesi. Every accessor reads or writes one public field with no conversion or validation. Values
 * taken from a RoomDetail must therefore be mapped field by field, building nested objects where
 * the detail has only strings.
 */
package com.valtavan.port.model;

import java.io.Serializable;
import java.util.List;

/**
 * 房源编辑
 */
public class RoomEditInfo implements Serializable {
	
	/**
	 * Fixed so serialized copies stay readable; changing it makes objects written under the old
	 * value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6154361566669323233L;
	
	/*房源编号*/
	public String roomNumber;
	public String houseId;
	/*租价*/
	public String roomPrice;
	/*楼层*/
	public String roomFloor;
	/*标题*/
	public String roomTitle;
	/*房源描述*/
	public String roomDescription;
	/*房源状态*/
	public String roomStatus;
	/*房源刷新时间*/
	public String roomRefreshTime;
	/**
	 * Each id and name pair (lease, rent type, garden) is stored in two independent fields; no
	 * setter updates its partner, so the caller sets both.
	 */
	public String leaseId;
	public String leaseName;
	/*客评ID*/
	public String roomCommentId;
	/*出租方式*/
	public String rentTypeId;
	public String rentTypeName;
	public String gradenId;
	public String gradenName;
	/*面积*/
	public String roomArea;
	/*房型*/
	public RoomType roomType;
	/**
	 * Room counts and floors are strings exactly as supplied, so "2" and "02" differ here and
	 * callers convert them before any arithmetic.
	 */
	public String roomLivingRoom;
	public String roomBedRoom;
	public String roomBathRoom;
	public String roomTotalFloor;
	/*装修*/
	public RoomDecoration roomDecoration;
	/*方向*/
	public RoomDirection roomDirection;
	/*卖点*/
	public List<SellingPoint> sellingPointList;
	/*设施*/
	public List<Shesi> facilityList;
	/*标签*/
	public List<RoomLabel> roomLableDetialList;
	/*房源图片*/
	public List<PictureItem> innerPictures;//室内图片
	public List<PictureItem> layoutPictures; // 平面布局
	public List<PictureItem> gardenPictures; // 小区环境
	/*业务类型*/
	public String bizType;

	public String getRoomArea() {
		return roomArea;
	}

	public void setRoomArea(String roomArea) {
		this.roomArea = roomArea;
	}

	public String getRoomCommentId() {
		return roomCommentId;
	}

	public void setRoomCommentId(String roomCommentId) {
		this.roomCommentId = roomCommentId;
	}

	/**
	 * Returns the stored RoomDirection reference itself, so changes made through it show up in
	 * this record; it is null until set.
	 */
	public RoomDirection getRoomDirection() {
		return roomDirection;
	}

	public void setRoomDirection(RoomDirection roomDirection) {
		this.roomDirection = roomDirection;
	}

	public String getRoomTitle() {
		return roomTitle;
	}

	public void setRoomTitle(String roomTitle) {
		this.roomTitle = roomTitle;
	}

	public String getRoomStatus() {
		return roomStatus;
	}

	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}

	public String getGradenId() {
		return gradenId;
	}

	public void setGradenId(String gradenId) {
		this.gradenId = gradenId;
	}

	public String getGradenName() {
		return gradenName;
	}

	public void setGradenName(String gradenName) {
		this.gradenName = gradenName;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getRoomBedRoom() {
		return roomBedRoom;
	}

	public void setRoomBedRoom(String roomBedRoom) {
		this.roomBedRoom = roomBedRoom;
	}
	public String getRoomTotalFloor() {
		return roomTotalFloor;
	}

	public void setRoomTotalFloor(String roomTotalFloor) {
		this.roomTotalFloor = roomTotalFloor;
	}

	public String getRoomLivingRoom() {
		return roomLivingRoom;
	}

	public void setRoomLivingRoom(String roomLivingRoom) {
		this.roomLivingRoom = roomLivingRoom;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getRoomPrice() {
		return roomPrice;
	}

	public void setRoomPrice(String roomPrice) {
		this.roomPrice = roomPrice;
	}
	public String getRoomBathRoom() {
		return roomBathRoom;
	}

	public void setRoomBathRoom(String roomBathRoom) {
		this.roomBathRoom = roomBathRoom;
	}

	public String getRoomRefreshTime() {
		return roomRefreshTime;
	}

	public void setRoomRefreshTime(String roomRefreshTime) {
		this.roomRefreshTime = roomRefreshTime;
	}

	public String getRoomFloor() {
		return roomFloor;
	}

	public void setRoomFloor(String roomFloor) {
		this.roomFloor = roomFloor;
	}

	public String getRoomDescription() {
		return roomDescription;
	}

	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	/**
	 * Returns the stored RoomType object, null until setRoomType or a direct assignment fills it.
	 */
	public RoomType getRoomType() {
		return roomType;
	}

	public void setRoomType(RoomType roomType) {
		this.roomType = roomType;
	}

	public RoomDecoration getRoomDecoration() {
		return roomDecoration;
	}

	public void setRoomDecoration(RoomDecoration roomDecoration) {
		this.roomDecoration = roomDecoration;
	}

	/**
	 * Returns the stored list itself, so adding or removing items through it changes this record.
	 */
	public List<SellingPoint> getSellingPointList() {
		return sellingPointList;
	}

	public void setSellingPointList(List<SellingPoint> sellingPointList) {
		this.sellingPointList = sellingPointList;
	}
	/**
	 * Indoor pictures; RoomDetail's matching list is indoorPictures.
	 */
	public List<PictureItem> getInnerPictures() {
		return innerPictures;
	}

	public void setInnerPictures(List<PictureItem> innerPictures) {
		this.innerPictures = innerPictures;
	}

	public List<PictureItem> getLayoutPictures() {
		return layoutPictures;
	}

	public void setLayoutPictures(List<PictureItem> layoutPictures) {
		this.layoutPictures = layoutPictures;
	}

	public List<PictureItem> getGardenPictures() {
		return gardenPictures;
	}

	public void setGardenPictures(List<PictureItem> gardenPictures) {
		this.gardenPictures = gardenPictures;
	}

	public List<RoomLabel> getRoomLableDetialList() {
		return roomLableDetialList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list also appear here.
	 */
	public void setRoomLableDetialList(List<RoomLabel> roomLableDetialList) {
		this.roomLableDetialList = roomLableDetialList;
	}

	public List<Shesi> getFacilityList() {
		return facilityList;
	}

	public void setFacilityList(List<Shesi> facilityList) {
		this.facilityList = facilityList;
	}

	public String getRentTypeName() {
		return rentTypeName;
	}
	public void setRentTypeName(String rentTypeName) {
		this.rentTypeName = rentTypeName;
	}
	public String getRentTypeId() {
		return rentTypeId;
	}
	public void setRentTypeId(String rentTypeId) {
		this.rentTypeId = rentTypeId;
	}
	public String getLeaseName() {
		return leaseName;
	}
	public void setLeaseName(String leaseName) {
		this.leaseName = leaseName;
	}
	public String getLeaseId() {
		return leaseId;
	}
	public void setLeaseId(String leaseId) {
		this.leaseId = leaseId;
	}

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
