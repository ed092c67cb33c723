/*
 * Carries one person's profile as a serializable record: identity and contact details, company and
 * branch, audit state, usage counts, and three nested beans for integrals, the current set-meal
 * and the list of set-meals. Each outer field is private and has a getter and setter, while the
 * nested beans expose public fields whose accessors read and write the same storage. The accessors
 * compute and check nothing, so values stay exactly as set and callers must parse, validate and
 * null-check them. The text form comes from BeanUtil.getString.
 */
package com.valtavan.port.model;

import com.valtavan.common.util.BeanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing this bean out through Java serialization works only if every object it holds is
 * serializable too, including each MyPictureItem in appPictures.
 */
public class AgentInfo2 extends PKTBaseResult implements Serializable {

	/**
	 * Fixed stream version id; changing it, or changing a field's type, stops copies serialized
	 * earlier from reading back.
	 */
	private static final long serialVersionUID = 8395655442720059673L;
	
	
	
	/**
	 * These accessors belong to fields declared further down; declaring them ahead of the fields
	 * has no effect.
	 */
	public String getYesterdayClickCount() {
		return yesterdayClickCount;
	}

	public void setYesterdayClickCount(String yesterdayClickCount) {
		this.yesterdayClickCount = yesterdayClickCount;
	}

	public String getAuditDesc() {
		return auditDesc;
	}

	public void setAuditDesc(String auditDesc) {
		this.auditDesc = auditDesc;
	}

	public String getSetMealName() {
		return setMealName;
	}

	public void setSetMealName(String setMealName) {
		this.setMealName = setMealName;
	}


    /**
     * Both nested beans are held by reference and start as null, and their getters return that
     * null until a setter is called.
     */
    private CurrentSetMealBean currentSetMeal;
    private IntegralsBean integrals;
    private String id;
    private String userID;
    private String companyId;
    private String companyName;
    private String phone;
    private String name;
    private String sex;
    private String desc;
    private String status;
    private String moduleName;
    private String carteImage;
    private String headerImage;
    private String identityCard;
    private String identityCardImage;
    private String areaName;
    private String branchId;
    private String branchName;
    private String auditStatus;
    private String city;
    private String vipInviterPhone;
    private String signature;
    private String marketingAdviserName;
    private String marketingAdviserPhone;
    private String setmealMsg;
    /**
     * isCharge is a String, not a boolean, so a flag check has to compare text.
     */
    private String isCharge;
    private String howToUpgrade;
    private String dailyRefurbishCount;
    /**
     * Declared as ArrayList rather than List, so setSetMeals accepts only an ArrayList, while
     * appPictures takes any List.
     */
    private ArrayList<SetMealBean> setMeals;
    private List<MyPictureItem> appPictures;
    
    /**
     * Most counts from here on are Strings, so arithmetic needs parsing and must handle null or
     * non-numeric text; vipServiceCount is the one int among them.
     */
    private String yesterdayClickCount;
    private String auditDesc;
	/**
	 * Separate from CurrentSetMealBean.setMealName; setting one leaves the other unchanged.
	 */
	private String setMealName;
	
	private String rentUpCount;
	private String saleUpCount;
	private int vipServiceCount;
	private String surplusCount;
	
	
	private String surplusRefurbishCount;
    /**
     * A String, unlike the int field of the same name in CurrentSetMealBean; the two are separate
     * values with no conversion between them.
     */
    private String maxRefurbishCount;
	
	
	private String surplusUpCount;
	private String exposureStatus;
    private String personId;

	public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public String getCarteImage() {
		return carteImage;
	}
	public void setCarteImage(String carteImage) {
		this.carteImage = carteImage;
	}
	public String getIdentityCard() {
		return identityCard;
	}
	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public String getHeaderImage() {
		return headerImage;
	}
	public void setHeaderImage(String headerImage) {
		this.headerImage = headerImage;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getBranchId() {
		return branchId;
	}
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIdentityCardImage() {
		return identityCardImage;
	}
	public void setIdentityCardImage(String identityCardImage) {
		this.identityCardImage = identityCardImage;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this bean.
	 */
	public List<MyPictureItem> getAppPictures() {
		return appPictures;
	}
	public void setAppPictures(List<MyPictureItem> appPictures) {
		this.appPictures = appPictures;
	}
	public String getRentUpCount() {
		return rentUpCount;
	}
	public void setRentUpCount(String rentUpCount) {
		this.rentUpCount = rentUpCount;
	}
	public String getSaleUpCount() {
		return saleUpCount;
	}
	public void setSaleUpCount(String saleUpCount) {
		this.saleUpCount = saleUpCount;
	}
	public String getSurplusRefurbishCount() {
		return surplusRefurbishCount;
	}
	public void setSurplusRefurbishCount(String surplusRefurbishCount) {
		this.surplusRefurbishCount = surplusRefurbishCount;
	}
	public String getMarketingAdviserName() {
		return marketingAdviserName;
	}
	public void setMarketingAdviserName(String marketingAdviserName) {
		this.marketingAdviserName = marketingAdviserName;
	}
	public String getMarketingAdviserPhone() {
		return marketingAdviserPhone;
	}
	public void setMarketingAdviserPhone(String marketingAdviserPhone) {
		this.marketingAdviserPhone = marketingAdviserPhone;
	}
	public String getSetmealMsg() {
		return setmealMsg;
	}
	public void setSetmealMsg(String setmealMsg) {
		this.setmealMsg = setmealMsg;
	}
	public IntegralsBean getIntegrals() {
		return integrals;
	}
	public void setIntegrals(IntegralsBean integrals) {
		this.integrals = integrals;
	}
	public CurrentSetMealBean getCurrentSetMeal() {
		return currentSetMeal;
	}
	public void setCurrentSetMeal(CurrentSetMealBean currentSetMeal) {
		this.currentSetMeal = currentSetMeal;
	}
	/**
	 * Returns the live list, and setSetMeals keeps the caller's list without copying it.
	 */
	public ArrayList<SetMealBean> getSetMeals() {
		return setMeals;
	}
	public void setSetMeals(ArrayList<SetMealBean> setMeals) {
		this.setMeals = setMeals;
	}
	public String getIsCharge() {
		return isCharge;
	}
	public void setIsCharge(String isCharge) {
		this.isCharge = isCharge;
	}
	public String getHowToUpgrade() {
		return howToUpgrade;
	}
	public void setHowToUpgrade(String howToUpgrade) {
		this.howToUpgrade = howToUpgrade;
	}
	public String getDailyRefurbishCount() {
		return dailyRefurbishCount;
	}
	public void setDailyRefurbishCount(String dailyRefurbishCount) {
		this.dailyRefurbishCount = dailyRefurbishCount;
	}

	/**
	 * Integrals figures for three areas (online rooms, refresh rate, added rooms), each as a count
	 * or rate, a threshold and an integral, plus a total.
	 */
	public static class IntegralsBean implements Serializable{
		private static final long serialVersionUID = -554131233587882575L;

		
		/**
		 * Nothing here compares a count with its threshold or adds the integrals into total; total
		 * holds whatever was set and need not equal the sum of the three integrals.
		 */
		public int onlineRoomCount;
		public int onlineRoomThreshold;
		public int onlineRoomIntegral;
		/**
		 * refreshRate and its threshold are floats while the other figures are ints, so comparing
		 * them should allow for float rounding.
		 */
		public float refreshRate;
		public float refreshRateThreshold;
		public int refreshRateIntegral;
		public int addRoomCount;
		public int addRoomThreshold;
		public int addRoomIntegral;
		public int total;
		public int getOnlineRoomIntegral() {
			return onlineRoomIntegral;
		}
		public void setOnlineRoomIntegral(int onlineRoomIntegral) {
			this.onlineRoomIntegral = onlineRoomIntegral;
		}
		public int getOnlineRoomThreshold() {
			return onlineRoomThreshold;
		}
		public void setOnlineRoomThreshold(int onlineRoomThreshold) {
			this.onlineRoomThreshold = onlineRoomThreshold;
		}
		public int getOnlineRoomCount() {
			return onlineRoomCount;
		}
		public void setOnlineRoomCount(int onlineRoomCount) {
			this.onlineRoomCount = onlineRoomCount;
		}
		public int getRefreshRateIntegral() {
			return refreshRateIntegral;
		}
		public void setRefreshRateIntegral(int refreshRateIntegral) {
			this.refreshRateIntegral = refreshRateIntegral;
		}
		public float getRefreshRateThreshold() {
			return refreshRateThreshold;
		}
		public void setRefreshRateThreshold(float refreshRateThreshold) {
			this.refreshRateThreshold = refreshRateThreshold;
		}
		public float getRefreshRate() {
			return refreshRate;
		}
		public void setRefreshRate(float refreshRate) {
			this.refreshRate = refreshRate;
		}
		public int getAddRoomIntegral() {
			return addRoomIntegral;
		}
		public void setAddRoomIntegral(int addRoomIntegral) {
			this.addRoomIntegral = addRoomIntegral;
		}
		public int getAddRoomThreshold() {
			return addRoomThreshold;
		}
		public void setAddRoomThreshold(int addRoomThreshold) {
			this.addRoomThreshold = addRoomThreshold;
		}
		public int getAddRoomCount() {
			return addRoomCount;
		}
		public void setAddRoomCount(int addRoomCount) {
			this.addRoomCount = addRoomCount;
		}
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}

	}

	/**
	 * State of the current set-meal: limits, remaining days, name and three time values, as public
	 * fields that the accessors also use.
	 */
	public static class CurrentSetMealBean implements Serializable{
		private static final long serialVersionUID = -5203297835893661570L;

		/**
		 * The field isOverdue is read by isOverdue() and written by setOverdue(), so
		 * accessor-based property names drop the is prefix while the field name keeps it.
		 */
		public boolean isOverdue;
		public boolean onlyRent;
		public boolean pay;
		public int maxRefurbishCount;
		public int maxOnLineCount;
		/**
		 * Stored as set, not worked out from startTime, endTime and currentTime, so it keeps its
		 * value when those times change.
		 */
		public int remainingDays;
		public String setMealName;
		/**
		 * Plain longs with no unit fixed by this class; currentTime is a stored value, not read
		 * from the clock.
		 */
		public long startTime;
		public long endTime;
		public long currentTime;
		public int getMaxOnLineCount() {
			return maxOnLineCount;
		}
		public void setMaxOnLineCount(int maxOnLineCount) {
			this.maxOnLineCount = maxOnLineCount;
		}
		public int getMaxRefurbishCount() {
			return maxRefurbishCount;
		}
		public void setMaxRefurbishCount(int maxRefurbishCount) {
			this.maxRefurbishCount = maxRefurbishCount;
		}
		public int getRemainingDays() {
			return remainingDays;
		}
		public void setRemainingDays(int remainingDays) {
			this.remainingDays = remainingDays;
		}
		public String getSetMealName() {
			return setMealName;
		}
		public void setSetMealName(String setMealName) {
			this.setMealName = setMealName;
		}
		public boolean isOnlyRent() {
			return onlyRent;
		}
		public void setOnlyRent(boolean onlyRent) {
			this.onlyRent = onlyRent;
		}
		public boolean isPay() {
			return pay;
		}
		public void setPay(boolean pay) {
			this.pay = pay;
		}
		public long getStartTime() {
			return startTime;
		}
		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
		public long getEndTime() {
			return endTime;
		}
		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}
		public long getCurrentTime() {
			return currentTime;
		}
		public void setCurrentTime(long currentTime) {
			this.currentTime = currentTime;
		}
		public boolean isOverdue() {
			return isOverdue;
		}
		public void setOverdue(boolean isOverdue) {
			this.isOverdue = isOverdue;
		}

	}

	/**
	 * One selectable set-meal with its name and two integral values; nothing keeps lowerIntegral
	 * below upgradeIntegral.
	 */
	public static class SetMealBean implements Serializable{
		private static final long serialVersionUID = -4589792056377297589L;

		public String setMealName;
		public int upgradeIntegral;
		public int lowerIntegral;
		
		public int getLowerIntegral() {
			return lowerIntegral;
		}
		public void setLowerIntegral(int lowerIntegral) {
			this.lowerIntegral = lowerIntegral;
		}
		public String getSetMealName() {
			return setMealName;
		}
		public void setSetMealName(String setMealName) {
			this.setMealName = setMealName;
		}
		public int getUpgradeIntegral() {
			return upgradeIntegral;
		}
		public void setUpgradeIntegral(int upgradeIntegral) {
			this.upgradeIntegral = upgradeIntegral;
		}

	}
	/**
	 * Passes the whole bean to BeanUtil.getString to build the text.
	 */
	@Override
	public String toString() {
		return BeanUtil.getString(this);
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	public String getVipInviterPhone() {
		return vipInviterPhone;
	}
	public void setVipInviterPhone(String vipInviterPhone) {
		this.vipInviterPhone = vipInviterPhone;
	}
	/**
	 * Returns 0 when never set, since the field is a primitive int.
	 */
	public int getVipServiceCount() {
		return vipServiceCount;
	}
	public void setVipServiceCount(int vipServiceCount) {
		this.vipServiceCount = vipServiceCount;
	}
	public String getSurplusUpCount() {
		return surplusUpCount;
	}
	public void setSurplusUpCount(String surplusUpCount) {
		this.surplusUpCount = surplusUpCount;
	}
	public String getExposureStatus() {
		return exposureStatus;
	}
	public void setExposureStatus(String exposureStatus) {
		this.exposureStatus = exposureStatus;
	}
	public String getSurplusCount() {
		return surplusCount;
	}
	public void setSurplusCount(String surplusCount) {
		this.surplusCount = surplusCount;
	}
	public String getMaxRefurbishCount() {
		return maxRefurbishCount;
	}

	public void setMaxRefurbishCount(String maxRefurbishCount) {
		this.maxRefurbishCount = maxRefurbishCount;
	}
	
}
