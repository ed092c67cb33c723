/*
 * Holds one customer appointment as a serializable bean: customer identity and phone, a meeting
 * point given as coordinates plus an address, lead time, reservation state, city, the people
 * attached, and a list of houses. PersonBean and HouseListBean are nested value types.
 * HouseListBean also turns its raw counts, area and prices into display text, and its price text
 * depends on a HouseState that the caller passes in. No method here reads or changes state shared
 * between instances.
 */
package com.valtavan.erp.model;

import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class CustomerAppointmentBean implements Serializable {

	private String customerName;
	private String customerCell;
	private String reservaId;
	private String customerId;
	/**
	 * A primitive double, so it reads 0.0 until a setter runs; the same holds for latitude.
	 */
	private double longitude;
	private String meetAddress;
	private double latitude;
	private String leadTime;
	private String reservaState;
	private String cityName;
	private String city;
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference, so
	 * changes made through either one show up in both places.
	 */
	private List<PersonBean> personList;
	/**
	 * This field is public and has no accessor, and its element type is
	 * ModelWrapper.AppointmentLeadProperty rather than the nested HouseListBean.
	 */
	public List<ModelWrapper.AppointmentLeadProperty> houseList;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerCell() {
		return customerCell;
	}

	public void setCustomerCell(String customerCell) {
		this.customerCell = customerCell;
	}

	public String getReservaId() {
		return reservaId;
	}

	public void setReservaId(String reservaId) {
		this.reservaId = reservaId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getMeetAddress() {
		return meetAddress;
	}

	public void setMeetAddress(String meetAddress) {
		this.meetAddress = meetAddress;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(String leadTime) {
		this.leadTime = leadTime;
	}

	public String getReservaState() {
		return reservaState;
	}

	public void setReservaState(String reservaState) {
		this.reservaState = reservaState;
	}

	public List<PersonBean> getPersonList() {
		return personList;
	}

	public void setPersonList(List<PersonBean> personList) {
		this.personList = personList;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * One person linked to the appointment, identified by an id, a name and an organisation name.
	 */
	public static class PersonBean implements Serializable {
		private String personId;
		private String personName;
		private String personOrgName;

		public String getPersonId() {
			return personId;
		}

		public void setPersonId(String personId) {
			this.personId = personId;
		}

		public String getPersonName() {
			return personName;
		}

		public void setPersonName(String personName) {
			this.personName = personName;
		}

		public String getPersonOrgName() {
			return personOrgName;
		}

		public void setPersonOrgName(String personOrgName) {
			this.personOrgName = personOrgName;
		}
	}

	/**
	 * One house's layout counts, area, sale price and rent, state and picture path, together with
	 * getters that format these values for display.
	 */
	public static class HouseListBean implements Serializable {
		private String buildingName;
		private int bedRoom;
		private int kitchen;
		private String gardenName;
		private int balcony;
		private int bathRoom;
		private String necessaryData;
		private int livingRoom;
		private int price;
		private String roomPattern;
		private String houseId;
		/**
		 * Kept as a String; getFormatPrice does not read it and takes a HouseState enum argument
		 * instead.
		 */
		private String houseState;
		private String roomNumber;// 房间编号
		private int buildArea;
		private String floorNum;
		private int rent;
		private String path;//图片地址

		public String getRoomPattern() {
			return roomPattern;
		}

		public void setRoomPattern(String roomPattern) {
			this.roomPattern = roomPattern;
		}

		public String getBuildingName() {
			return buildingName;
		}

		public void setBuildingName(String buildingName) {
			this.buildingName = buildingName;
		}

		public int getBedRoom() {
			return bedRoom;
		}

		public void setBedRoom(int bedRoom) {
			this.bedRoom = bedRoom;
		}

		public int getKitchen() {
			return kitchen;
		}

		public void setKitchen(int kitchen) {
			this.kitchen = kitchen;
		}

		public String getGardenName() {
			return gardenName;
		}

		public void setGardenName(String gardenName) {
			this.gardenName = gardenName;
		}

		public int getBathRoom() {
			return bathRoom;
		}

		public void setBathRoom(int bathRoom) {
			this.bathRoom = bathRoom;
		}

		public String getNecessaryData() {
			return necessaryData;
		}

		public void setNecessaryData(String necessaryData) {
			this.necessaryData = necessaryData;
		}

		public int getLivingRoom() {
			return livingRoom;
		}

		public void setLivingRoom(int livingRoom) {
			this.livingRoom = livingRoom;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public String getRoomNumber() {
			return roomNumber;
		}

		public void setRoomNumber(String roomNumber) {
			this.roomNumber = roomNumber;
		}

		public int getBuildArea() {
			return buildArea;
		}

		public void setBuildArea(int buildArea) {
			this.buildArea = buildArea;
		}

		public String getFloorNum() {
			return floorNum;
		}

		public void setFloorNum(String floorNum) {
			this.floorNum = floorNum;
		}

		public int getRent() {
			return rent;
		}

		public void setRent(int rent) {
			this.rent = rent;
		}

		public String getHouseState() {
			return houseState;
		}

		public void setHouseState(String houseState) {
			this.houseState = houseState;
		}

		public String getHouseId() {
			return houseId;
		}

		public void setHouseId(String houseId) {
			this.houseId = houseId;
		}

		public int getBalcony() {
			return balcony;
		}

		public void setBalcony(int balcony) {
			this.balcony = balcony;
		}

		/**
		 * Always prints both counts, even when they are zero: bedRoom 3 and livingRoom 2 give
		 * "3室2厅", and 0 and 0 give "0室0厅".
		 */
		public String getFormatHouse1() {
			StringBuffer sb = new StringBuffer();
			sb.append(bedRoom).append("室");
			sb.append(livingRoom).append("厅");
			return sb.toString();
		}

		public String getFormatArea() {
			StringBuffer sb = new StringBuffer();
			// buildArea is an int, so the "#.##" pattern never shows decimals: 95 becomes "95平米",
			// and zero or a negative value gives an empty string.
			if (buildArea > 0) {
				sb.append(new DecimalFormat("#.##").format(buildArea)).append("平米");
			}
			return sb.toString();
		}

		public String getFormatPrice(HouseState state) {
			StringBuffer sb = new StringBuffer();
			DecimalFormat format = new DecimalFormat("#");
			// Uses ==, so a null state does not throw and falls through to the sale-price branch.
			if (state == HouseState.RENT) {
				if (rent > 0) {
					// With rent 3500 the result is "3500元/月", and a rent of zero or less leaves
					// the result empty.
					sb.append(format.format(Math.round(rent))).append("元/月");
				}
			} else {
				if (price > 0) {
					// Every state other than RENT uses price: 280 gives "280万元", and a price of
					// zero or less gives an empty string.
					sb.append(format.format(Math.round(price))).append("万元");
				}
			}
			return sb.toString();
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
	}
}
