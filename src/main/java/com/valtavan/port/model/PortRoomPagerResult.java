/*
 * Models one page of a room list response. The top level holds the page itself (RoomPagerItem),
 * rental and sale counters (StatisticItem), remaining refresh quotas (RefurbishConfig) and refresh
 * paging figures, and each page lists RoomItem entries. Almost every count, page number and price
 * is kept as a String, so callers must parse them and deal with null or non-numeric text
 * themselves. RoomItem also answers role questions by scanning its roles list for enum constant
 * names, and booth questions by an exact string match on boothType.
 */
package com.valtavan.port.model;

import android.text.TextUtils;

import com.valtavan.erp.model.ReturnResult;
import com.valtavan.im.model.RoleEnum;

import java.util.ArrayList;
import java.util.List;

public class PortRoomPagerResult extends ReturnResult{
	private static final long serialVersionUID = -3835205528999574276L;
	/**
	 * These fields are public and also have accessors, so code may use either; both read and write
	 * the same field.
	 */
	public RoomPagerItem valueMap;
	public StatisticItem statisticMap;
	/**
	 * Null until set; its surplus rent and sale counts are held apart from the surplusCount string
	 * below.
	 */
	public RefurbishConfig personRefurbishConfig;
	public String crmStatus;
	
	
	// 出租 出售 房盘刷新分页参数
	public String leftRefreshCount;
	public String refreshedCount;
	public String upRoomCount;
	public String surplusCount;
	public String keyword;
	/**
	 * Held apart from the bizType in RoomPagerItem and in ParamsItem; setting one leaves the
	 * others unchanged.
	 */
	public String bizType;

	
	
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
	 * One page of results, with its paging figures as strings, the echoed request params, and the
	 * rooms on that page.
	 */
	public static class RoomPagerItem{

		public String recordCount;
		public String pageCount;
		public String pagesize;
		public String statuss;
		public String pg;
		public String bizType;
		public String personId;
		/**
		 * currentPage, pg and pageCount are all text, and nothing here checks that currentPage
		 * lies within pageCount.
		 */
		public String currentPage;
		public ParamsItem params;
		/**
		 * Null until set; the setter stores the given list reference as is, so later changes to
		 * that list show up in this page.
		 */
		public List<RoomItem> roomCommentList;
		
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
	 * A single room entry; checked defaults to false and is its only boolean field, toggled
	 * through isChecked and setChecked, while every other room attribute is stored as text.
	 */
	public static class RoomItem{

		public String roomCommentId;
		public String gradenName;
		public String propertyTypeName;
		public String roomNumber;
		public String roomFloor;
		public String roomTotalFloor;
		public String roomBedRoom;
		public String roomLivingRoom;
		public String roomBathRoom;
		public String roomCreatTime;
		public String roomDecoration;
		public String roomRefreshTime;
		public String roomUpdateTime;
		public String roomStatus;
		public String roomStatusId;
		public String houseState;
		public String roomTitle;
		public String roomArea;
		public String roomDirection;
		public boolean checked =false;
		public String yesterdayCount;// 昨日被关注次数
		public String roomPrice;// 房盘价格
		public String roomUnitPrice;// 房盘单价
		public String roomValidDate;
		public String navigationPicture;
		public String shareUrl;
		public String buildingName;
		
		public String boothType;
		
		/**
		 * This class has no getter or setter for it; the role checks below read it directly.
		 */
		private ArrayList<String> roles;
		public String getHouseState() {
			return houseState;
		}
		
		
		
		public String getPropertyTypeName() {
			return propertyTypeName;
		}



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



		public String getNavigationPicture() {
			return navigationPicture;
		}



		public void setNavigationPicture(String navigationPicture) {
			this.navigationPicture = navigationPicture;
		}



		public String getShareUrl() {
			return shareUrl;
		}



		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}



		public void setHouseState(String bizType) {
			this.houseState = bizType;
		}
		
		/**
		 * Returns false at once for a null or empty roles list, then scans in order and returns
		 * true at the first entry equal to EXCLUSIVE_PERSON's name; TextUtils.equals tolerates
		 * null entries, which simply fail to match.
		 */
		public boolean isExcludePerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.EXCLUSIVE_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Same scan for MAINTAIN_PERSON; for roles ["KEY_PERSON", "MAINTAIN_PERSON"] the first
		 * entry misses and the second returns true.
		 */
		public boolean isMaintainPerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.MAINTAIN_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Matches KEY_PERSON by exact, case-sensitive name, so a lower-case "key_person" entry
		 * does not count.
		 */
		public boolean isKeyMan(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.KEY_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Same pattern for SURVEY_PERSON; a room may hold several roles, so this and the other
		 * checks can all be true at once.
		 */
		public boolean isSurveyPerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.SURVEY_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Same pattern for SIGN_PERSON; null or empty roles give false.
		 */
		public boolean isSignPerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.SIGN_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Unlike the other checks, any of three names counts: RECEIVE_PERSON, SALE_RECEIVE_PERSON
		 * or RENT_RECEIVE_PERSON. For roles ["RENT_RECEIVE_PERSON"] the first two comparisons fail
		 * and the third returns true.
		 */
		public boolean isReceivePerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.RECEIVE_PERSON.name()) ||
						TextUtils.equals(i, RoleEnum.SALE_RECEIVE_PERSON.name()) ||
						TextUtils.equals(i, RoleEnum.RENT_RECEIVE_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Matches only SALE_ENTRUST_PERSON; a rent entrust role does not satisfy it, see
		 * isRentEntrustPerson.
		 */
		public boolean isSaleEntrustPerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.SALE_ENTRUST_PERSON.name()))
					return true;
			}
			return false;
		}
		
		/**
		 * Matches only RENT_ENTRUST_PERSON, the rental counterpart of isSaleEntrustPerson.
		 */
		public boolean isRentEntrustPerson(){
			if(roles == null || roles.isEmpty())
				return false;
			for(String i : roles){
				if(TextUtils.equals(i, RoleEnum.RENT_ENTRUST_PERSON.name()))
					return true;
			}
			return false;
		}
		/**是否金牌商机*/
		public boolean isGold(){
			// The constant on the left keeps this null-safe: a null boothType gives false, and the
			// match is exact, so "gold" also gives false.
			return "GOLD".equals(boothType);
		}
		/**是否推荐商机*/
		public boolean isTui(){
			// Same exact match for RECOMMEND; since boothType holds one string, isGold and isTui
			// cannot both be true.
			return "RECOMMEND".equals(boothType);
		}
	}

	
	/**
	 * Echoes the status, business type and person the page was requested with, all as text.
	 */
	public static class ParamsItem{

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
	 * Rental and sale totals as strings; the two upper-case refresh counters have setters whose
	 * parameters differ from the field only in the case of the first letter, so their bare
	 * assignments reach the field.
	 */
	public static class StatisticItem{
		
		public String RENTREFRESHCOUNT;
		public String SALEREFRESHCOUNT;
		public String spiderRentCount;
		public String rentCount;
		public String allCount;
		public String saleCount;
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
		public String getRENTREFRESHCOUNT() {
			return RENTREFRESHCOUNT;
		}
		public void setRENTREFRESHCOUNT(String rENTREFRESHCOUNT) {
			RENTREFRESHCOUNT = rENTREFRESHCOUNT;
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
		public void setSALEREFRESHCOUNT(String sALEREFRESHCOUNT) {
			SALEREFRESHCOUNT = sALEREFRESHCOUNT;
		}
		public String getSpiderSaleCount() {
			return spiderSaleCount;
		}
		public void setSpiderSaleCount(String spiderSaleCount) {
			this.spiderSaleCount = spiderSaleCount;
		}
		
		
	}
	
	/**
	 * Remaining rent and sale refresh quotas, exposed only as public fields with no accessors.
	 */
	public static class RefurbishConfig{
		
		public String surplusRentCount;
		public String surplusSaleCount;
	}
	
}
