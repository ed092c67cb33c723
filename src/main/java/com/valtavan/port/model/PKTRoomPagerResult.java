/*
 * Models a paged room-listing response. valueMap holds the page and its rooms, statisticMap holds
 * rent and sale totals, and personRefurbishConfig holds the remaining quotas, along with several
 * counters kept as text. It extends the raw PortAllResult, so the inherited payload slot has no
 * type. Because getCode and setCode are overridden, code read or set through a base-type reference
 * goes to the field declared here. Every count stays a String, so callers must parse it and handle
 * null when a key was absent.
 */
package com.valtavan.port.model;

import java.util.List;

public class PKTRoomPagerResult extends PortAllResult{

    private static final long	serialVersionUID	= -3835205528999574276L;
    /**
     * code and msg declared here hide any fields of the same name higher up; only these fields are
     * used by this class's accessors.
     */
    public	String code;
    public	String msg;
    public	RoomPagerItem valueMap;
    public	StatisticItem	statisticMap;
    public	RefurbishConfig personRefurbishConfig;
    public	String crmStatus;
    public String keyword;
    public String bizType;
    /**
     * leftRefreshCount, refreshedCount, upRoomCount and surplusCount are kept exactly as received.
     * No numeric check is made, so empty or non-numeric text passes through unchanged.
     */
    public String leftRefreshCount;
    public String refreshedCount;
    public String upRoomCount;
    public String surplusCount;

    public RoomPagerItem getValueMap() {
        return valueMap;
    }

    public void setValueMap(RoomPagerItem valueMap) {
        this.valueMap = valueMap;
    }

    public StatisticItem getStatisticMap() {
        return statisticMap;
    }

    public void setStatisticMap(StatisticItem statisticMap) {
        this.statisticMap = statisticMap;
    }

    public RefurbishConfig getPersonRefurbishConfig() {
        return personRefurbishConfig;
    }

    public void setPersonRefurbishConfig(RefurbishConfig personRefurbishConfig) {
        this.personRefurbishConfig = personRefurbishConfig;
    }

    public String getCrmStatus() {
        return crmStatus;
    }

    public void setCrmStatus(String crmStatus) {
        this.crmStatus = crmStatus;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getLeftRefreshCount() {
        return leftRefreshCount;
    }

    public void setLeftRefreshCount(String leftRefreshCount) {
        this.leftRefreshCount = leftRefreshCount;
    }

    public String getRefreshedCount() {
        return refreshedCount;
    }

    public void setRefreshedCount(String refreshedCount) {
        this.refreshedCount = refreshedCount;
    }

    public String getUpRoomCount() {
        return upRoomCount;
    }

    public void setUpRoomCount(String upRoomCount) {
        this.upRoomCount = upRoomCount;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }

    /**
     * Overridden so that code read through a PortAllResult reference comes from this class's own
     * field, not an inherited one.
     */
    @Override
    public String getCode() {
        return code;
    }

    /**
     * Writes this class's code field; a code stored in a superclass field is left untouched.
     */
    @Override
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the msg declared in this class, which is null unless setMsg or deserialization
     * filled it.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static	class	StatisticItem{
        public String spiderRentCount;
        public String rentCount;
        public String allCount;
        public String RENTREFRESHCOUNT;
        public String saleCount;
        public String SALEREFRESHCOUNT;
        public String spiderSaleCount;

        public String getSpiderRentCount() {
            return spiderRentCount;
        }

        public void setSpiderRentCount(String spiderRentCount) {
            this.spiderRentCount = spiderRentCount;
        }

        public String getRentCount() {
            return rentCount;
        }

        public void setRentCount(String rentCount) {
            this.rentCount = rentCount;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        /**
         * The accessor name copies the upper-case field name as is.
         */
        public String getRENTREFRESHCOUNT() {
            return RENTREFRESHCOUNT;
        }

        public void setRENTREFRESHCOUNT(String RENTREFRESHCOUNT) {
            this.RENTREFRESHCOUNT = RENTREFRESHCOUNT;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getSALEREFRESHCOUNT() {
            return SALEREFRESHCOUNT;
        }

        public void setSALEREFRESHCOUNT(String SALEREFRESHCOUNT) {
            this.SALEREFRESHCOUNT = SALEREFRESHCOUNT;
        }

        public String getSpiderSaleCount() {
            return spiderSaleCount;
        }

        public void setSpiderSaleCount(String spiderSaleCount) {
            this.spiderSaleCount = spiderSaleCount;
        }
    }

    /**
     * Filter values attached to a page as RoomPagerItem.params. RoomPagerItem also carries its own
     * bizType and personId, and nothing here keeps the two copies in step.
     */
    public static	class	ParamsItem{
        public String status;
        public String bizType;
        public String personId;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }
    }

    /**
     * One page of rooms with its paging numbers. recordCount, pageCount, pagesize, pg and
     * currentPage are all strings, so a caller must parse them before any page arithmetic, for
     * example turning "45" records at "20" per page into 3 pages.
     */
    public static	class	RoomPagerItem{
        public String recordCount;
        public String pageCount;
        public String pagesize;
        public String pg;
        public String currentPage;
        public ParamsItem params;
        /**
         * Stays null, not empty, when it was never set, so check it before iterating.
         */
        public List<RoomItem> roomCommentList;
        public String bizType;
        public String personId;
        public String statuss;

        public String getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public String getStatuss() {
            return statuss;
        }

        public void setStatuss(String statuss) {
            this.statuss = statuss;
        }

        public String getPg() {
            return pg;
        }

        public void setPg(String pg) {
            this.pg = pg;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public ParamsItem getParams() {
            return params;
        }

        public void setParams(ParamsItem params) {
            this.params = params;
        }

        public List<RoomItem> getRoomCommentList() {
            return roomCommentList;
        }

        public void setRoomCommentList(List<RoomItem> roomCommentList) {
            this.roomCommentList = roomCommentList;
        }
    }

    /**
     * One room row in the list. Price, area, floors, times and status are all untyped strings.
     * checked is the only boolean, and it starts false on every new instance.
     */
    public static	class	RoomItem{
        public String roomArea;
        public String roomCommentId;
        public String roomCreatTime;
        public String roomTitle;
        public String roomStatus;
        public String roomStatusId;
        public String roomDirection;
        public String gradenName;
        public String roomBedRoom;
        public String roomLivingRoom;
        public String roomTotalFloor;
        public String roomDecoration;
        public String roomRefreshTime;
        public String roomUpdateTime;
        public String roomFloor;
        public String yesterdayCount;
        public String roomPrice;
        public String roomUnitPrice;
        public String roomValidDate;//有效房源截止时间
        /**
         * Starts false, so a new row is unselected until setChecked or a payload value changes it.
         */
        public boolean	checked=false;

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

        public String getRoomCreatTime() {
            return roomCreatTime;
        }

        public void setRoomCreatTime(String roomCreatTime) {
            this.roomCreatTime = roomCreatTime;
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

        public String getRoomStatusId() {
            return roomStatusId;
        }

        public void setRoomStatusId(String roomStatusId) {
            this.roomStatusId = roomStatusId;
        }

        public String getRoomDirection() {
            return roomDirection;
        }

        public void setRoomDirection(String roomDirection) {
            this.roomDirection = roomDirection;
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

        public String getRoomLivingRoom() {
            return roomLivingRoom;
        }

        public void setRoomLivingRoom(String roomLivingRoom) {
            this.roomLivingRoom = roomLivingRoom;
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

        public String getRoomRefreshTime() {
            return roomRefreshTime;
        }

        public void setRoomRefreshTime(String roomRefreshTime) {
            this.roomRefreshTime = roomRefreshTime;
        }

        public String getRoomUpdateTime() {
            return roomUpdateTime;
        }

        public void setRoomUpdateTime(String roomUpdateTime) {
            this.roomUpdateTime = roomUpdateTime;
        }

        public String getRoomFloor() {
            return roomFloor;
        }

        public void setRoomFloor(String roomFloor) {
            this.roomFloor = roomFloor;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getYesterdayCount() {
            return yesterdayCount;
        }

        public void setYesterdayCount(String yesterdayCount) {
            this.yesterdayCount = yesterdayCount;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(String roomPrice) {
            this.roomPrice = roomPrice;
        }

        public String getRoomUnitPrice() {
            return roomUnitPrice;
        }

        public void setRoomUnitPrice(String roomUnitPrice) {
            this.roomUnitPrice = roomUnitPrice;
        }

        public String getRoomValidDate() {
            return roomValidDate;
        }

        public void setRoomValidDate(String roomValidDate) {
            this.roomValidDate = roomValidDate;
        }
    }

    /**
     * Remaining sale and rent counts, held only in public fields with no accessors. Both are
     * strings and are null when absent.
     */
    public static class RefurbishConfig{
        public String surplusSaleCount;
        public String surplusRentCount;
    }


}
