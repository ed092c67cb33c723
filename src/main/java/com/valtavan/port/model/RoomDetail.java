/*
 * Holds the full detail of one listing as a serializable record: mostly public String fields, plus
 * lists for labels, facilities, selling points, comments and three groups of pictures. The getters
 * and setters read and write those same public fields, so both routes share one state. A few
 * boolean helpers turn text flags into yes/no answers. The year5, year5Unique and propertyState
 * checks accept only the exact text "YES", the key-number checks test for non-empty text, and
 * isBuilding compares roomTypeKey with an enum constant's identifier.
 */
package com.valtavan.port.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 房源详情
 *
 */
public class RoomDetail implements Serializable {

    /**
     * Fixed value so serialized copies keep matching this class; changing it makes Java
     * serialization reject objects written under the old value with InvalidClassException.
     */
    private static final long serialVersionUID = -5390492144425805565L;

    /**
     * Identifiers, counts and prices below are all kept as text, so no parsing or range check
     * happens in this class.
     */
    public String roomId;
    public String roomNumber;
    public String roomFloor;
    /*面积*/
    public String roomArea;
    /*标题*/
    public String roomTitle;
    public String roomDescription;
    public String roomTotalFloor;
    /*租价*/
    public String roomPrice;
    public String leaseId;

    public String leaseName;
    /*装修*/
    public String roomDecoration;
    /*房型*/
    public String roomType;
    public String roomLivingRoom;

    public String shareUrl;

    public String roomBedRoom;
    public String roomBathRoom;
    /*方向*/
    public String roomDirection;
    /*创建时间*/
    public String roomCreateTime;
    /*客评id*/
    public String roomCommentId;
    /*刷新*/
    public String roomRefreshTime;
    public String rentTypeId;
    /*出租类型*/
    public String rentTypeName;
    public String bizType;
    /**
     * Primitive flag, so it is false until assigned, while the String and List fields start as
     * null and need null checks before use.
     */
    public boolean hasAuth;
    public String keyNumber;
    /**
     * These two hold plain strings, while roomLableDetialList and facilityList further down hold
     * id/name beans; nothing here keeps the two forms in step.
     */
    public List<String> roomLable;
    public List<String> facility;
    public String authTitle;
    public String authContent;
    public String houseId;
    /**
     * Text flags read through isYear5Unique, isYear5 and isPropertyState rather than as booleans.
     */
    public String year5Unique;
    public String year5;
    public String roomStatus;
    public String address;
    public String propertyState;
    public String gradenName;
    public String gradenId;
    public Ambitus ambitus;
    public List<RoomLable> roomLableDetialList;
    public List<BrightspotnItem> sellingPointList;
    public List<FacilityBean> facilityList;
    public List<CommentBean> comments;
    /**
     * Unlike its neighbours this field is private, so outside this class it is reached through
     * getRoomTypeKey and setRoomTypeKey; isBuilding reads it.
     */
    private String roomTypeKey;
    /**
     * Pictures are kept apart by kind; RoomEditInfo holds the indoor group under the name
     * innerPictures.
     */
    public List<PictureItem> gardenPictures;
    public List<PictureItem> layoutPictures;
    public List<PictureItem> indoorPictures;


    public String roomEditTitle;
    /**
     * Both flags are primitives and stay false unless set.
     */
    public boolean isSurveyRoomComment;//调查报告
    public boolean isO2ORoomComment;
    public List<CommentListBean> commentList;

    /**
     * True only for the exact, case-sensitive text "YES": null or "" fails the isEmpty test, and
     * "yes" or "Y" fails equals.
     */
    public boolean isYear5Unique(){
        return !TextUtils.isEmpty(year5Unique) && "YES".equals(year5Unique);
    }

    /**
     * Same exact "YES" rule, applied to year5.
     */
    public boolean isYear5(){
        return !TextUtils.isEmpty(year5) && "YES".equals(year5);
    }

    /**
     * Same exact "YES" rule, applied to propertyState.
     */
    public boolean isPropertyState(){
        return !TextUtils.isEmpty(propertyState) && "YES".equals(propertyState);
    }

    /*是否填写钥匙编号*/
    public boolean isKeyNumber() {

    	// Null and "" count as not filled; any other text, even a single space, counts as filled,
    	// which gives the same answer as hasKeyNumber.
    	if(TextUtils.isEmpty(keyNumber))
    		return false;

    	return true;

    }

    /**
     * Each accessor pair below reads or writes its public field directly, so assigning
     * detail.roomArea and calling setRoomArea have the same effect.
     */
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

    public String getRoomDirection() {
        return roomDirection;
    }

    public void setRoomDirection(String roomDirection) {
        this.roomDirection = roomDirection;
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

    public String getRoomBedRoom() {
        return roomBedRoom;
    }

    public void setRoomBedRoom(String roomBedRoom) {
        this.roomBedRoom = roomBedRoom;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomLivingRoom() {
        return roomLivingRoom;
    }

    public void setRoomLivingRoom(String roomLivingRoom) {
        this.roomLivingRoom = roomLivingRoom;
    }
    public String getRoomRefreshTime() {
        return roomRefreshTime;
    }

    public void setRoomRefreshTime(String roomRefreshTime) {
        this.roomRefreshTime = roomRefreshTime;
    }
    public String getRoomDescription() {
        return roomDescription;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomTotalFloor() {
        return roomTotalFloor;
    }

    public void setRoomTotalFloor(String roomTotalFloor) {
        this.roomTotalFloor = roomTotalFloor;
    }

    public String getRoomDecoration() {
        return roomDecoration;
    }

    public void setRoomDecoration(String roomDecoration) {
        this.roomDecoration = roomDecoration;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getRoomCreateTime() {
        return roomCreateTime;
    }

    public void setRoomCreateTime(String roomCreateTime) {
        this.roomCreateTime = roomCreateTime;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getRoomFloor() {
        return roomFloor;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLeaseName() {
        return leaseName;
    }

    public void setLeaseName(String leaseName) {
        this.leaseName = leaseName;
    }

    public String getRentTypeName() {
        return rentTypeName;
    }

    public void setRentTypeName(String rentTypeName) {
        this.rentTypeName = rentTypeName;
    }

    public List<BrightspotnItem> getSellingPointList() {
        return sellingPointList;
    }

    public void setSellingPointList(List<BrightspotnItem> sellingPointList) {
        this.sellingPointList = sellingPointList;
    }

    public List<PictureItem> getGardenPictures() {
        return gardenPictures;
    }

    public void setGardenPictures(List<PictureItem> gardenPictures) {
        this.gardenPictures = gardenPictures;
    }

    public List<PictureItem> getLayoutPictures() {
        return layoutPictures;
    }

    public void setLayoutPictures(List<PictureItem> layoutPictures) {
        this.layoutPictures = layoutPictures;
    }

    public List<PictureItem> getIndoorPictures() {
        return indoorPictures;
    }

    public void setIndoorPictures(List<PictureItem> indoorPictures) {
        this.indoorPictures = indoorPictures;
    }

    public List<String> getRoomLable() {
        return roomLable;
    }

    public void setRoomLable(List<String> roomLable) {
        this.roomLable = roomLable;
    }

    public List<String> getFacility() {
        return facility;
    }

    public void setFacility(List<String> facility) {
        this.facility = facility;
    }

    public Ambitus getAmbitus() {
        return ambitus;
    }

    public void setAmbitus(Ambitus ambitus) {
        this.ambitus = ambitus;
    }

    public String getRoomBathRoom() {
        return roomBathRoom;
    }

    public void setRoomBathRoom(String roomBathRoom) {
        this.roomBathRoom = roomBathRoom;
    }

    public String getRoomTypeKey() {
        return roomTypeKey;
    }

    public void setRoomTypeKey(String roomTypeKey) {
        this.roomTypeKey = roomTypeKey;
    }

    public boolean isBuilding(){
        // name() yields the constant's identifier "BUILDING", not its label, so roomTypeKey must
        // hold that exact identifier; a null key gives false because equals is called on the enum
        // side.
        return RoomTypeEnum.BUILDING.name().equals(roomTypeKey);
    }

    /**
     * 是否已填写钥匙编号
     * @return
     */
    public boolean hasKeyNumber() {
        // For example, " " returns true and null returns false.
        return !TextUtils.isEmpty(keyNumber);
    }

    /**
     * The private name field holds a display label and is separate from Enum.name(), which returns
     * the identifier that isBuilding compares against.
     */
    public enum RoomTypeEnum {
        APARTMENT("住宅"),
        DWELLING("普通住宅"),
        VILLA("别墅"),
        BUILDING("写字楼"),
        OTHER("其它");

        private String name;

        RoomTypeEnum(String name) {
            this.name = name;
        }
    }

    /**
     * These nested classes are inner (non-static), so creating one needs an enclosing instance,
     * written as detail.new CommentBean().
     */
    public class CommentBean implements Serializable {

        public String key;
        public String value;
        public String desc;

    }

    public class CommentListBean implements Serializable {

        public String key;
        public String value;

    }

    public class FacilityBean implements Serializable {

        public String facilityId;
        public String facilityName;

    }

    /**
     * Same two fields as the top-level RoomLabel used by RoomEditInfo, but a separate type, so
     * values are copied field by field between them.
     */
    public class RoomLable implements Serializable {

        public String roomLabelId;
        public String roomLabelName;
    }
}
