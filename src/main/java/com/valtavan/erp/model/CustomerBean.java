/*
 * Holds one customer list entry as a serializable bean, with contact data, source, intention,
 * target area, and price, area and floor ranges. Some fields are private behind accessors and the
 * rest are public. The getFormat methods build display text from these fields, and intentionType
 * set to "BUY" switches the price text to a different cap and unit. Blank text fields are detected
 * with TextUtils.isEmpty, so both null and "" count as missing.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 客户列表 Bean
 * 
 *
 */
public class CustomerBean implements Serializable{

	/**
	 * Java serialization compares this value, so changing it makes instances serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 8648526483440579238L;
	private String id;
	private String name;
	private String cell;
	private String tel;
	private String contactId;
	private String type;
	private String lastUpdateTime;
	public String intentionStatus;
	private String need;
	private String customerSourceId;
	private String customerSource;
	private String intentionType;
	private String customerUserType;
	private String customerUserTypeId;
	public String cityName;
	private String areaId;
	private String areaName;
	private String subAreaId;
	private String subArea;
	private String subAreaValue;
	private String layout;
	private String layoutStr;
	private String propertyType;
	private String propertyTypeStr;
	public String city;
	public String reservaId;
	public boolean isReserva;
	public int leadTimes;
	public boolean hasNewLead;
	public boolean isPermission;
	public String customerImportType;
	public String existReserva;
	public String intentionArea;
	public String intentionId;
	public double priceFrom;
	/**
	 * getFormatPrice treats a value of zero or less here as "no price limit", whatever priceFrom
	 * holds.
	 */
	public double priceTo;
	public double prePriceFrom;
	public double prePriceTo;
	public String directionIds;
	public String directionNames;
	public double floorTo;
	public double floorFrom;
	public String gardenIds;
	public String gardenNames;
	public String decorationIds;
	public String decorationNames;
	/**
	 * getFormatArea treats a value of zero or less here as "no area limit", whatever areaFrom
	 * holds.
	 */
	public int areaTo;
	public int areaFrom;

	public String mutiCell;//多个号码
	public String privateContactId;
	public List<ModelWrapper.PrivateContact> privateContacts;

	public String activeAt;//活跃时间
	public String lastBrowseAt;//上次浏览时间
	public String beInviteId;
	public int notFollowDays;

	/**
	 * Returns qtalkAccount, which is declared below; this class declares no setter for that field.
	 */
	public String getQtalkAccount() {
		return qtalkAccount;
	}




	private String qtalkAccount;
	public String layouts;
	public String layoutsNames;

	public String relationId;
	public String relation;

	public String mainCustomerId;

	/**
	 * Joins areaName and subArea with a space and skips whichever one is blank: "A" and "B" give
	 * "A B", while a blank areaName with subArea "B" gives " B" with a leading space.
	 */
	public String getFormatDistrict(){
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(areaName)){
			sb.append(areaName);
		}
		if(!TextUtils.isEmpty(subArea)){
			sb.append(" ").append(subArea);
		}
		return sb.toString();
	}
	
	/**
	 * Price text depends on intentionType. BUY caps at 1500 in 万, so priceFrom 200 and priceTo
	 * 350.5 give "200-350.5万". Any other value, including null, caps at 15000 in 元/月. A priceTo of
	 * zero or less gives "价格不限".
	 */
	public String getFormatPrice(){
		StringBuffer sb = new StringBuffer();
		if(priceTo > 0){
			if("BUY".equals(intentionType)){//钱不一样
				if(priceTo >= 1500){
					sb.append("1500万以上");
					return sb.toString();
				}
				// "#.#" keeps at most one decimal digit, rounded half-even, and drops a trailing
				// zero, so 200.0 prints as "200".
				sb.append(new DecimalFormat("#.#").format(priceFrom)).append("-").append(new DecimalFormat("#.#").format(priceTo));
				sb.append("万");
			}
			else{
				if(priceTo >= 15000){
					sb.append("15000元以上");
					return sb.toString();
				}
				sb.append(new DecimalFormat("#.#").format(priceFrom)).append("-").append(new DecimalFormat("#.#").format(priceTo));
				sb.append("元/月");
			}
		}
		else{
			sb.append("价格不限");
		}
		return sb.toString();
	}	
	
	/**
	 * areaTo 500 or more gives "500平米以上", 80 and 120 give "80-120平米", and areaTo of zero or less
	 * gives "面积不限".
	 */
	public String getFormatArea(){
		StringBuffer sb = new StringBuffer();
		if(areaTo > 0){
			if(areaTo >= 500){
				sb.append("500平米以上");
				return sb.toString();
			}
			sb.append(areaFrom).append("-").append(areaTo).append("平米");
		}
		else{
			sb.append("面积不限");
		}
		return sb.toString();
	}	
	
	/**
	 * When only layoutStr is present, the result starts with a colon, for example ":X".
	 */
	public String getFormatHouseFormat(){
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(propertyTypeStr)){
			sb.append(propertyTypeStr);
		}
		if(!TextUtils.isEmpty(layoutStr)){
			sb.append(":").append(layoutStr);
		}
		return sb.toString();
	}
	
	/**
	 * Returns null for a blank intentionType, "买房" for "BUY", and "租房" for any other non-blank
	 * value.
	 */
	public String getFormatIntentionType(){
		if(TextUtils.isEmpty(intentionType)) return null;
		else if("BUY".equals(intentionType)) return "买房";
		else return "租房";
	}
	
	public String  getId() {
		return id;
	}
	public String  getName() {
		return name;
	}
	public String  getCell() {
		return cell;
	}
	public String  getNeed() {
		return need;
	}
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}




	public String getTel() {
		return tel;
	}


	public String getCustomerSourceId() {
		return customerSourceId;
	}




	public String getIntentionType() {
		return intentionType;
	}




	public String getType() {
		return type;
	}

	public String getAreaId() {
		return areaId;
	}


	public String getFormatAreaName() {
		// Joins the two names with no separator and strips every "片区" from subArea: "A" and "B片区"
		// give "AB".
		return (TextUtils.isEmpty(areaName)? "":areaName) + (TextUtils.isEmpty(subArea)? "" : subArea.replace("片区", ""));
	}




	public String getAreaName() {
		return areaName;
	}



	public String getSubAreaId() {
		return subAreaId;
	}




	public String getSubArea() {
		return subArea;
	}
	
	public String getSubAreaValue(){
		return subAreaValue;
	}




	public String getCustomerSource() {
		return customerSource;
	}




	public void setCustomerSource(String customerSource) {
		this.customerSource = customerSource;
	}




	public String getCustomerUserType() {
		return customerUserType;
	}




	public String getCustomerUserTypeId() {
		return customerUserTypeId;
	}




	public String getLayout() {
		return layout;
	}



	public String getContactId() {
		return contactId;
	}



	public void setLayout(String layout) {
		this.layout = layout;
	}




	public String getLayoutStr() {
		return layoutStr;
	}




	public String getPropertyType() {
		return propertyType;
	}




	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}




	public double getPriceTo() {
		return priceTo;
	}




	public void setPriceTo(double priceTo) {
		this.priceTo = priceTo;
	}




	public double getPriceFrom() {
		return priceFrom;
	}



	public void setPriceFrom(double priceFrom) {
		this.priceFrom = priceFrom;
	}



	public int getAreaFrom() {
		return areaFrom;
	}



	public void setAreaFrom(int areaFrom) {
		this.areaFrom = areaFrom;
	}



	public int getAreaTo() {
		return areaTo;
	}



	public void setAreaTo(int areaTo) {
		this.areaTo = areaTo;
	}



	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}



	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}



	/**
	 * @param cell the cell to set
	 */
	public void setCell(String cell) {
		this.cell = cell;
	}



	/**
	 * @param need the need to set
	 */
	public void setNeed(String need) {
		this.need = need;
	}



	/**
	 * @param lastUpdateTime the lastUpdateTime to set
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}



	/**
	 * @param intentionType the intentionType to set
	 */
	public void setIntentionType(String intentionType) {
		this.intentionType = intentionType;
	}



	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}



	public String getPropertyTypeStr() {
		return propertyTypeStr;
	}

}
