/*
 * Holds one property listing as it arrives from JSON, with Gson filling the fields, and turns the
 * raw values into display text and yes/no checks for list, detail and appointment screens. Many
 * flags arrive as strings and are tested by exact match against values such as "YES", "NO", "GOLD"
 * or a HouseState constant name. Coded values are turned into labels through the enum lookups
 * (TowardsEnum, DecorationEnum, PropertyTypeSubclassEnum, RoomPatternEnum). The room-layout
 * formatters share state: necessaryData and roomPattern decide whether counts or a pattern label
 * are shown, and setRoomFormat switches an instance to count mode. The nested beans carry
 * per-field view and edit permissions for the detail screens.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtavan.callback.HouseListProvider;
import com.valtavan.common.model.ICheckEntity;
import com.valtavan.common.util.MathUtils;
import com.valtavan.erp.qenum.DecorationEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PropertyTypeEnum;
import com.valtavan.erp.qenum.PropertyTypeSubclassEnum;
import com.valtavan.erp.qenum.RoomPatternEnum;
import com.valtavan.erp.qenum.TowardsEnum;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts at once as a list row (HouseListProvider), a selectable item (ICheckEntity) and an
 * appointment target (IAppointmentHouse), so the interface methods below only map those contracts
 * onto this bean's fields.
 */
public class HouseBean implements Serializable, HouseListProvider,
		ICheckEntity, IAppointmentHouse {
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 355327041356068184L;
	private String id;
	/**
	 * Kept as the raw text returned by getArea; the numeric buildArea is the field the area
	 * formatters use.
	 */
	private String area;// 面积
	private String roomNumber;// 房号
	public String pattern;// 室厅卫厨
	/**
	 * These doubles stay 0 when absent, and the formatted getters treat any value not above 0 as
	 * missing and print nothing.
	 */
	public double rent;// 租赁价格
	public double buildArea;// 建筑面积
	/**
	 * Sale price in 万元, as the suffix appended by getFormatPrice and getFormatSalePrice shows.
	 */
	public double price;// 售价
	/**
	 * Must hold the exact name of a HouseState constant: isValidHouse and isSaleHouse compare
	 * against name(), and getHouseDesc passes it to HouseState.valueOf.
	 */
	public String houseState;// 房源状态
	public String houseStateDesc;// 房源状态描述
	public String geographeAreaName;// 区域名称
	public String roomStructural;
	public String roomStructuralDesc;
	public String gardenAreaName;// 片区
	private String gardenId;
	private String gardenName;
	public String saleOrgName;
	private double priceUnit;// 价格单位
	public String saleReceivePerson;//售房
	public String saleReceivePersonId;//售房
	/**
	 * An id looked up in PropertyTypeSubclassEnum by getFormatPropertyType and isAparment; the
	 * text tests in isShop, isOtherBuilding and isBuilding read the resulting description.
	 */
	private String propertyType;//物业类型
	public String receiverRate; //接待率
	public String rentReceivePersonId;
	public String rentReceivePerson;
	public String rentReceivePhotoUrl;
	public String rentOrgName;
	public String saleReceivePhotoUrl;
	/**
	 * A code passed to TowardsEnum.getEnumByValue by getFormatTowardname; an unmatched code yields
	 * an empty label.
	 */
	private String towardname;
	private String fitmentStandard;
	/**
	 * Only the exact string "YES" makes isRed true.
	 */
	private String propertyState;//是否红房子
	/**
	 * Room counts default to 0, so a layout formatter on an instance without them prints "0室0厅…"
	 * rather than nothing.
	 */
	private int bedRoom;//室
	private int livingRoom;//厅
	private int bathRoom;//卫生间
	private int balcony;//阳台
	private boolean canEditHouse; // 编辑房源
	private boolean canPublish;
	private String canPublishTitle;
	private String canPublishMsg;
	public CommonInfoBean commonInfo;
	private boolean allowDetail;
	/**
	 * Compared to "GOLD" by isGold and to "RECOMMEND" by isTui; any other value makes both false.
	 */
	private String boothType;
	private String exclusive;
	/**
	 * Three-way value: "YES" makes isUnique true, "NO" makes isNoUnique true, and anything else,
	 * null included, leaves both false.
	 */
	public String uniqueEstate;
	public String year5Unique;
	private String year5;
	public String lease;
	private String floorNum;
	private String totalFloor;
	/**
	 * Read as a code: "2" for isTwoYear, "0" for isNoTwoYear, "5" for isFiveYear; at most one of
	 * them is true.
	 */
	public String xYear;
	public String signPay;
	private String ownerSource;//来源
	private boolean favorite;//是否收藏
	private String favoriteId;//收藏ID
	private double rentUnit;//租赁单位
	public double distance;
	private String path;
	private ArrayList<String> medias;
	private String roomId;
	private String roomCode;
	/**
	 * When non-empty, must name a RoomPatternEnum constant, because the layout formatters call
	 * RoomPatternEnum.valueOf on it.
	 */
	private String roomPattern;//整租合租
	private String receivePersonId;//直接接待人
	private String receivePerson; //直接接待人
	/**
	 * Gson fills this field from the JSON key "orgName".
	 */
	@SerializedName("orgName")
	private String receiveorgName; //直接接待人部门
	private String buildingId;
	private String buildingName;
	private String appointmentId;

	public String originalPrice;

	public String evalPrice;

	public String mortgagBank;//抵押银行

	public String mortgageArrears;//抵押欠款

	public String remark;//备注

	public String keyRate;//接待率
	public String keyPerson;//钥匙接待人
	public String keyPersonId;//钥匙接待人id
	public String kpName;//钥匙接待人名字
	public String kpOrgName;//钥匙接待人所在部门
	public String kpPhotoUrl;//钥匙接待人的头像地址
	/**
	 * Boxed so that an absent value stays null and can be told apart from false.
	 */
	public Boolean changePriceStatus;
	public Boolean changeSalePriceStatus;
	public Boolean changeRentPriceStatus;
	public String respAreaLevel;
	public String keyNumberType;
	public String entrustInfoFull; //具体委托信息
	public String rentEntrustInfoFull;
	public String saleEntrustInfoFull;
	public String finalEntrustInfoFull;
	public String dgOrhzSaleEntrustInfoFull;
	public String roomArea;
	public Integer houseCount;
	public int rentPublishCount;
	public int salePublishCount;
	public String notMTDays;
	public boolean o2oPublish;
	public int isRobGold;
	private boolean isCreateSurvey;
	private boolean isShooting;
	public String mainTainRules;
	public boolean isShenZhen;
	private String keyNumber;
	private int isSurvey;
	public String panoramaImage;
	private boolean isShow;
	public ArrayList<ChangePriceHistoryBean> changeRentPriceHistory;
	public ArrayList<ChangePriceHistoryBean> changeSalePriceHistory;
	private boolean isShowAndCreate;
	public String propertyNo;
	private boolean callOwnerSwitch;
	private int kitchen;
	public String orgRecommendId;
	public String newReceiveDate;
	public String recommendFlag;
	/**
	 * The -1 initializer stands when the JSON lacks the key, because Gson builds the object
	 * through the no-argument constructor.
	 */
	public int recommendBoothType = -1;
	public boolean isMainTainOpen;
	public String lastUpdateTimeLock;
	public String checkImage;
	public boolean hasLegalnumber;
	public String legalNumber;
	public String exclusivePerson;
	public String leaseDesc;
	public String checkImageDate;
	/**
	 * Kept as text and parsed by isPublished.
	 */
	public String publishCount;
	public String checkHouse;
	public String checkHouseDate;
	public String mtName;
	public String mainTainRate;
	public String mtPhotoUrl;
	public String mtOrgName;
	public String keyOrgName;
	public String lastMaintainDate;
	public String surveyPerson;
	public boolean houseImage;
	public String operationDetail;
	/**
	 * A string flag that isCanMaintain compares to "TRUE" after upper-casing.
	 */
	public String canMaintain;
	public String mainTainPersonId;
	public String maintainDate;
	public String maintainPerson;

	private ArrayList<OwnerBean> ownerList;
	public Integer elevatorCount;


	/**
	 * -1 until a value is assigned; getDayDiff passes it through unchanged.
	 */
	public int dayDiff = -1;

	public String newReceiveDetail;

	private String propertyTypeName;

	/**
	 * Read by isLiving and canUpdateFormat; a null parent makes both false.
	 */
	public PropertyTypeEnum propertyTypeParent;

	public String propertyStateValue;//是否红房子
	public String propertyStateName;//是否红房子显示

	public String houseNumber;

	/**
	 * The value "room" selects count-based layout text; any other value hands the choice to
	 * roomPattern.
	 */
	private String necessaryData; //room  整租  wholeRent

	public boolean isPermission;

	public AuthoritiesBean authorities;

	public List<RoleInfoListBean> roleInfoList;
	public boolean hasHouseNumber;
	/**
	 * Source for the V4 person checks, which read roles instead of the flat receiver-id fields.
	 */
	public ModelWrapper.HouseRoles roles;
	public ModelWrapper.EntrustAllData entrustInfoData;
	public boolean hasPermission;
	public boolean canSetOrgRecommend;

	/**
	 * Gson uses this constructor, so the field initializers above (-1 defaults) run before JSON
	 * values are set.
	 */
	public HouseBean() {
	}

	/*  静态类 实体start  */
	// 详情权限
	public static class AuthoritiesBean implements Serializable {

		public boolean isValid;
		public String houseState;
		public boolean isViewCommonInfo;
		public boolean hasHouseNumber;
		public boolean isPermission;

		public AuthoritiesBean() {
		}
	}

	/**
	 * Each item is grouped as a view flag, an edit flag and the value, so a screen can hide or
	 * lock each one separately.
	 */
	public static class CommonInfoBean implements Serializable {

		public boolean propertyNoEdit;
		public boolean propertyNoView;
		public String propertyNo;

		public boolean houseNumberEdit;
		public boolean houseNumberView;
		public String houseNumber;
		public String houseNumberPersonId;

		public boolean houseQRCodeEdit;
		public boolean houseQRCodeView;
		public String houseQRCode;
		public String houseQRCodeUrl;

		public boolean legalValidTimeEdit;
		public boolean legalValidTimeView;
		public String legalValidTime; // 发证日期
		public String legalExpired; // 到期日期（有效期）

		public String houseId;
		public String houseState;
		public String lastUpdateTimeLock;

		public CommonInfoBean() {
		}
	}

	/**
	 * One entry per role type; each image slot has its own View and Edit flags plus the uploader
	 * id, name and date.
	 */
	public static class RoleInfoListBean implements Serializable {
		public String id;
		public String type;// 角色类型: 'SALE-SELL' ; 'RENT-RENT'
		public boolean isViewRoleInfo;

		public boolean entrustPriceView;
		public String entrustPrice;// 委托价: RENT-RENT，放租金，SALE-SELL，放售价
		public boolean entrustPriceEdit;

		public boolean entrustNumberView;
		public String entrustNumber; // 委托电话
		public boolean entrustNumberEdit;

		public boolean entrustDateView;
		public String entrustDate; // 委托有效期
		public boolean entrustDateEdit;

		public boolean entrustEndDateView;
		public String entrustEndDate; // 委托有效期
		public boolean entrustEndDateEdit;

		public String roleInfoMsg;
		public String roleInfoPersonId; // 接待人ID

		public String lastOperateDate; // 接待人操作时间

		// 房证、身份证图，更新者，更新日期
		// 房产证图片第一张
		public boolean propertyImgView;
		public String propertyImg;
		public String propertyImgPersonId;
		public String propertyImgPersonName;
		public String propertyImgDate;
		public boolean propertyImgEdit; //编辑权限
		// 房产证图片第二张
		public boolean propertyImg2View;
		public String propertyImg2;
		public String propertyImg2Watermark;
		public String propertyImgDate2;
		public String propertyImgPersonId2;
		public String propertyImgPersonName2;
		public boolean propertyImg2Edit;
		// 房产证图片第三张
		public boolean propertyImg3View;
		public String propertyImg3;
		public String propertyImg3Watermark;
		public String propertyImgDate3;
		public String propertyImgPersonId3;
		public String propertyImgPersonName3;
		public boolean propertyImg3Edit;
		// 水印图
		public String propertyImgWatermark;

		// 委托书图片第一张
		public boolean entrustImgView;
		public String entrustImg;
		public String entrustImgPersonId;
		public String entrustImgPersonName;
		public String entrustImgDate;
		public boolean entrustImgEdit; //编辑权限
		// 委托书图片第二张
		public boolean entrustImg2View;
		public String entrustImg2;
		public String entrustImgDate2;
		public String entrustImgPersonId2;
		public String entrustImgPersonName2;
		public boolean entrustImg2Edit;
		// 委托书图片第三张
		public boolean entrustImg3View;
		public String entrustImg3;
		public String entrustImgDate3;
		public String entrustImgPersonId3;
		public String entrustImgPersonName3;
		public boolean entrustImg3Edit;
		// 委托书图片第四张
		public boolean entrustImg4View;
		public String entrustImg4;
		public String entrustImgDate4;
		public String entrustImgPersonId4;
		public String entrustImgPersonName4;
		public boolean entrustImg4Edit;
		// 水印图 2
		public String entrustImg2Watermark;
		// 水印图 3
		public String entrustImg3Watermark;
		// 水印图 4
		public String entrustImg4Watermark;
		// 水印图
		public String entrustImgWatermark;

		// 身份证图片
		public boolean idCardImg1View;
		public String idCardImg1;
		public String idCardImg1PersonId;
		public String idCardImg1PersonName;
		public String idCardImg1Date;
		public String idCardImg1Watermark;
		public boolean idCardImg1Edit; //编辑权限

		public boolean idCardImg2View;
		public String idCardImg2;
		public String idCardImg2PersonId;
		public String idCardImg2PersonName;
		public String idCardImg2Date;
		public String idCardImg2Watermark;
		public boolean idCardImg2Edit;

		// 全部信息
		public String fullInfo;

		public RoleInfoListBean() {
		}
	}
	/*  静态类 实体end  */

	/*  接口实现 实体start  */
	@Override
	public String getHouseId() {
		// Delegates to getId, so the interface id and the bean id are always the same value.
		return getId();
	}

	@Override
	public String getHouseState() {
		return houseState;
	}

	@Override
	public String getImagePath() {
		// Reports the path field, which setPath can replace.
		return getPath();
	}

	@Override
	public String getGardenName() {
		return gardenName;
	}

	@Override
	public String getNewnReceiveDate() {
		return newReceiveDate;
	}

	@Override
	public String getNewReceiveDetail() {
		return newReceiveDetail;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getArea() {
		return area;
	}

	@Override
	public String getRoomNumber() {
		return roomNumber;
	}

	@Override
	public String getPattern() {
		return pattern;
	}

	@Override
	public double getRawBuildArea() {
		return buildArea;
	}

	@Override
	public double getRawPrice() {
		return price;
	}

	@Override
	public double getRawRent() {
		return rent;
	}

	@Override
	public String getOperationDetail() {
		return operationDetail;
	}

	@Override
	public String getGeographeAreaName() {
		return geographeAreaName;
	}

	@Override
	public String getPropertyTypeName() {
		return propertyTypeName;
	}

	@Override
	public String getEntrustInfoFull() {
		// Returns the sale-side text in saleEntrustInfoFull; the entrustInfoFull field is not read
		// here.
		return saleEntrustInfoFull;
	}

	@Override
	public String getCheckImge() {
		return checkImage;
	}

	@Override
	public int getDayDiff() {
		return dayDiff;
	}

	@Override
	public Boolean getChangePriceStatus() {
		return changePriceStatus;
	}

	@Override
	public String getSunPanDesc() {
		// Always null for this bean.
		return null;
	}

	@Override
	public String getRawKeyNumber() {
		// Raw value, which may be null or empty; getKeyNumber substitutes "无" instead.
		return keyNumber;
	}

	@Override
	public String getExclusive() {
		return exclusive;
	}

	@Override
	public boolean isBuilding() {
		// Looks up propertyTypeName here, not propertyType; the result is true if that lookup
		// gives BUILDING or if the description built from propertyType contains "写字楼".
		PropertyTypeSubclassEnum sub = PropertyTypeSubclassEnum.getEnumById(propertyTypeName);
		return PropertyTypeSubclassEnum.BUILDING == sub ||getFormatPropertyType().contains("写字楼");
	}

	@Override
	public IAppointmentHouse.AppointmentHouseType houseType() {
		// Always RENT_SALE, whatever houseState holds.
		return IAppointmentHouse.AppointmentHouseType.RENT_SALE;
	}

	@Override
	public boolean isChecked() {
		// UI selection flag kept in the private isChecked field declared after this block.
		return isChecked;
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
	}
	/*  接口实现 实体end  */

	private boolean isChecked;

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getPrice() {
		// The "#.#" pattern keeps at most one decimal and drops trailing zeros: 85.0 gives "85",
		// 85.26 gives "85.3".
		return new DecimalFormat("#.#").format(price);
	}

	public String getBuildArea() {
		return new DecimalFormat("#.#").format(buildArea);
	}

	public String getRent() {
		return new DecimalFormat("#.#").format(rent);
	}

	public double getRentUnit() {
		return rentUnit;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public String getOwnerSource() {
		return ownerSource;
	}

	public boolean isGold(){
		return "GOLD".equals(boothType);
	}

	public String getHouseDesc() {
		// houseState must name a HouseState constant, otherwise valueOf throws
		// IllegalArgumentException. When isYouxiao() holds, newReceiveDetail is returned;
		// otherwise operationDetail is preferred and newReceiveDetail is the fallback when it is
		// empty.
		return HouseState.valueOf(houseState).isYouxiao() ? newReceiveDetail : (TextUtils.isEmpty(operationDetail) ? newReceiveDetail : operationDetail);
	}

	public boolean isExclusive() {
		// True only for the exact "YES"; null, "" or "yes" all give false.
		return !TextUtils.isEmpty(exclusive) && "YES".equals(exclusive);
	}

	public boolean isRed() {
		return !TextUtils.isEmpty(propertyState) && "YES".equals(propertyState);
	}

	public boolean isMainTainOpen() {
		return isMainTainOpen;
	}

	public boolean isUnique() {
		return !TextUtils.isEmpty(uniqueEstate) && "YES".equals(uniqueEstate);
	}
	public boolean isNoUnique() {
		return !TextUtils.isEmpty(uniqueEstate) && "NO".equals(uniqueEstate);
	}

	public boolean isYear5Unique() {
		return !TextUtils.isEmpty(year5Unique) && "YES".equals(year5Unique);
	}

	public boolean canUpdateFormat() {
		// True only when propertyTypeParent is APARTMENT or LIVINGBUILDING; null gives false.
		return propertyTypeParent != null && (propertyTypeParent == PropertyTypeEnum.APARTMENT || propertyTypeParent == PropertyTypeEnum.LIVINGBUILDING);
	}

	public boolean isTwoYear() {
		return !TextUtils.isEmpty(xYear) && "2".equals(xYear);
	}

	public boolean isNoTwoYear() {
		return !TextUtils.isEmpty(xYear) && "0".equals(xYear);
	}

	public boolean isFiveYear() {
		return !TextUtils.isEmpty(xYear) && "5".equals(xYear);
	}

	public boolean isLease() {
		return !TextUtils.isEmpty(lease)&& "YES".equals(lease);
	}

	public boolean isNoLease() {
		return !TextUtils.isEmpty(lease)&& "NO".equals(lease);
	}

	public boolean isQianPei() {
		return !TextUtils.isEmpty(signPay)&& "YES".equals(signPay);
	}

	public ArrayList<OwnerBean> getOwnerList() {
		return ownerList;
	}

	// 业主本人（SELF）的 id，没有则返回空串
	public String getHouseOwnerId() {
		if (getOwnerList() != null && !getOwnerList().isEmpty()) {
			// Only the first owner whose renationName is exactly "SELF" counts; a null or empty
			// list gives "".
			for (OwnerBean bean : getOwnerList()) {
				if ("SELF".equals(bean.renationName)) {
					return bean.getId();
				}
			}
		}
		return "";
	}

	public ArrayList<String> getMedias() {
		return medias;
	}

	public boolean isCanPublish() {
		return canPublish;
	}

	public void setCanPublish(boolean canPublish) {
		this.canPublish = canPublish;
	}

	public String getMtName() {
		return mtName;
	}

	public String getMainTainRate() {
		return mainTainRate;
	}

	public String getMtPhotoUrl() {
		return mtPhotoUrl;
	}

	public String getKeyPersonId() {
		return keyPersonId;
	}

	public String getKpName() {
		return kpName;
	}

	public String getKeyRate() {
		return keyRate;
	}

	public String getKpPhotoUrl() {
		return kpPhotoUrl;
	}

	public String getKpOrgName() {
		return kpOrgName;
	}

	public boolean isCanMaintain() {
		// Upper-cases before comparing, so "true", "True" and "TRUE" all pass; null or empty gives
		// false.
		return !TextUtils.isEmpty(canMaintain) && "TRUE".equals(canMaintain.toUpperCase());
	}

	public String getMainTainPersonId() {
		return mainTainPersonId;
	}

	public String getMaintainDate() {
		return maintainDate;
	}

	public String getLastMaintainDate() {
		return lastMaintainDate;
	}

	public String getMtOrgName() {
		return mtOrgName;
	}

	public boolean isValidHouse() {
		// True for the three listing states RENT_SALE, RENT and SALE; empty or null houseState
		// gives false.
		return !TextUtils.isEmpty(houseState) && (houseState.equals(HouseState.RENT_SALE.name())
				|| houseState.equals(HouseState.RENT.name()) || houseState.equals(HouseState.SALE.name()));
	}

	public boolean isDataHouse() {
		return !TextUtils.isEmpty(houseState) && houseState.equals(HouseState.DATA.name());
	}

	/**
	 * houseState must be non-null because equals is called on it. With vaild true only RENT_SALE
	 * and SALE count; with false, COMPANY_SALED and OUTSIDE_SALED count too.
	 */
	public boolean isSaleHouse(boolean vaild) {
		boolean flag = false;
		if (vaild) {
			if (houseState.equals(HouseState.RENT_SALE.name()) || houseState.equals(HouseState.SALE.name())) {
				flag = true;
			}
		} else if (houseState.equals(HouseState.RENT_SALE.name()) || houseState.equals(HouseState.SALE.name())
				|| houseState.equals(HouseState.COMPANY_SALED.name())
				|| houseState.equals(HouseState.OUTSIDE_SALED.name())) {
			flag = true;
		}
		return flag;
	}

	public boolean hasSalePerson() {
		return !TextUtils.isEmpty(saleReceivePersonId);
	}

	public boolean hasRentPerson() {
		return !TextUtils.isEmpty(rentReceivePersonId);
	}

	public boolean hasSalePersonV4() {
		// Each link of roles is null-checked, so a missing roles object or role gives false rather
		// than an exception.
		return roles != null && roles.saleReceivePerson != null && !TextUtils.isEmpty(roles.saleReceivePerson.personId);
	}

	public boolean hasRentPersonV4() {
		return roles != null && roles.rentReceivePerson != null && !TextUtils.isEmpty(roles.rentReceivePerson.personId);
	}

	public boolean hasmainTainPerson() {
		return roles != null && roles.mainTainPerson != null && !TextUtils.isEmpty(roles.mainTainPerson.personId);
	}

	public boolean hasEntrustPers() {
		// Reports isPermission directly.
		return isPermission;
	}

	public boolean isShop() {
		// getFormatPropertyType returns "" for an unknown or empty propertyType, so such a bean is
		// never a shop.
		return getFormatPropertyType().contains("商铺");
	}

	public boolean isOtherBuilding() {
		// Rebuilds the description on each contains call; a match on any of the five listed
		// substrings gives true.
		return getFormatPropertyType().contains("商铺") || getFormatPropertyType().contains("厂房")
				|| getFormatPropertyType().contains("地皮") || getFormatPropertyType().contains("车库")
				|| getFormatPropertyType().contains("农民房");
	}

	public boolean hasKeyNumber() {
		return !TextUtils.isEmpty(keyNumber);
	}

	public boolean isTui() {
		return "RECOMMEND".equals(boothType);
	}

	/**
	 * Returns the int field as it is, not a boolean.
	 */
	public int isRobGold() {
		return isRobGold;
	}

	public boolean isLiving() {
		return PropertyTypeEnum.APARTMENT == propertyTypeParent || PropertyTypeEnum.LIVINGBUILDING == propertyTypeParent;
	}

	public String getFormatFloor() {
		// floorNum "5" with totalFloor "18" gives "5/18层"; only the total gives "/18层"; only the
		// floor gives "5".
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(floorNum)){
			sb.append(floorNum);
		}
		if (!TextUtils.isEmpty(totalFloor)) {
			sb.append("/").append(totalFloor).append("层");
		}
		return sb.toString();
	}

	public String getFormatFloorV4() {
		StringBuffer sb = new StringBuffer();
		// Nothing is returned unless totalFloor is set, even when floorNum is present.
		if (!TextUtils.isEmpty(totalFloor)) {
			if (!TextUtils.isEmpty(floorNum)) {
				try {
					Integer fn= Integer.parseInt(floorNum);
					Integer tf= Integer.parseInt(totalFloor);
					// Bands use integer division: with 18 floors tf/3 is 6 and tf/2 is 9, so floor
					// 6 is 低, 7 to 9 are 中, 10 and up are 高, giving e.g. "中/18层". A non-numeric
					// value is caught, leaving just "/18层".
					if (fn <= tf/3 ) {
						sb.append("低");
					} else if (fn > tf/3 && fn <= tf/2) {
						sb.append("中");
					} else if (fn > tf/2 ) {
						sb.append("高");
					}
				} catch (Exception e) {

				}
			}
			sb.append("/").append(totalFloor).append("层");
		}
		return sb.toString();
	}

	public String getFormatTowardname() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(towardname)) {
			// An unmatched code leaves the builder empty, so the result is "" rather than null.
			TowardsEnum te = TowardsEnum.getEnumByValue(towardname);
			if (te != null)
				sb.append(te.getName());
		}
		return sb.toString();
	}


	public String getReceiverRate() {
		return receiverRate;
	}

	public String getTowardname() {
		return towardname;
	}

	public String getRentReceivePhotoUrl() {
		return rentReceivePhotoUrl;
	}

	public String getMainTainRules() {
		return mainTainRules;
	}

	public String getSaleReceivePhotoUrl() {
		return saleReceivePhotoUrl;
	}

	public String getPropertyState() {
		return propertyState;
	}

	public int getBedRoom() {
		return bedRoom;
	}

	public int getBathRoom() {
		return bathRoom;
	}

	public int getLivingRoom() {
		return livingRoom;
	}

	public int getBalcony() {
		return balcony;
	}

	public boolean isCanEditHouse() {
		return canEditHouse;
	}

	public String getCanPublishTitle() {
		return canPublishTitle;
	}

	public String getCanPublishMsg() {
		return canPublishMsg;
	}

	public String getFormatFitmentStandard() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(fitmentStandard)) {
			DecorationEnum decorationEnum = DecorationEnum.getEnumByValue(fitmentStandard);
			if (decorationEnum != null )
				sb.append(decorationEnum.getName());
		}
		return sb.toString();
	}



	public String getFormatPropertyType() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(propertyType)) {
			// Appends the subclass description, or nothing when the id is empty or unknown.
			PropertyTypeSubclassEnum ptEnum = PropertyTypeSubclassEnum.getEnumById(propertyType);
			if (ptEnum != null )
				sb.append(ptEnum.getDesc());
		}
		return sb.toString();
	}

	public boolean isAparment() {

		boolean flag = false;
		// Decides from the subclass parent of propertyType, not from propertyTypeParent, so
		// isAparment and isLiving can disagree; an unknown id gives false.
		if (!TextUtils.isEmpty(propertyType)) {
			PropertyTypeSubclassEnum ptEnum = PropertyTypeSubclassEnum.getEnumById(propertyType);
			if (ptEnum != null ) {
				if (ptEnum.getParent() == PropertyTypeEnum.APARTMENT) {
					flag = true;
				} else {
					flag = false;
				}
			}
		}
		return flag;
	}
	public String getFormatRecive() {
		// Produces "name (org)"; with only the org the result starts with a space, as " (org)".
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(receivePerson)){
			sb.append(receivePerson);
		}
		if(!TextUtils.isEmpty(receiveorgName)){
			sb.append(" (").append(receiveorgName).append(")");
		}
		return sb.toString();
	}

	public String getReceivePersonId() {
		return receivePersonId;
	}

	public String getReceivePerson() {
		return receivePerson;
	}

	public String getReceiveorgName() {
		return receiveorgName;
	}

	public String getGardenId() {
		return gardenId;
	}


	/**
	 * Same "name (org)" layout as getFormatRecive, using the rent receiver fields.
	 */
	public String getFormatRentRecive() {
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(rentReceivePerson)){
			sb.append(rentReceivePerson);
		}
		if(!TextUtils.isEmpty(rentOrgName)){
			sb.append(" (").append(rentOrgName).append(")");
		}
		return sb.toString();
	}
	/**
	 * Same layout again, using the sale receiver fields.
	 */
	public String getFormatSaleRecive() {
		StringBuffer sb = new StringBuffer();
		if(!TextUtils.isEmpty(saleReceivePerson)){
			sb.append(saleReceivePerson);
		}
		if(!TextUtils.isEmpty(saleOrgName)){
			sb.append(" (").append(saleOrgName).append(")");
		}
		return sb.toString();
	}

	public boolean isRoom(){
		// Also true when roomPattern is empty, even though getFormatHouse then prints "" unless
		// necessaryData is "room".
		return "room".equals(necessaryData) || TextUtils.isEmpty(roomPattern);
	}

	/**
	 * 海报上改过的房型：室、厅、卫，此后 getFormatHouse 按室厅卫显示。
	 */
	public void setRoomFormat(int bedRoom, int livingRoom, int bathRoom) {
		// Setting necessaryData first makes every necessaryData-checking formatter use the counts;
		// kitchen and balcony keep their old values.
		this.necessaryData = "room";
		this.bedRoom = bedRoom;
		this.livingRoom = livingRoom;
		this.bathRoom = bathRoom;
	}

	public String getFormatHouse() {
		StringBuffer sb = new StringBuffer();
		// Counts 3, 2, 1, 1 give "3室2厅1卫1厨"; otherwise the RoomPatternEnum description, or "" when
		// both are unset.
		if("room".equals(necessaryData)){
			sb.append(bedRoom).append("室");
			sb.append(livingRoom).append("厅");
			sb.append(bathRoom).append("卫");
			sb.append(kitchen).append("厨");
		}else if(!TextUtils.isEmpty(roomPattern)){
			sb.append(RoomPatternEnum.valueOf(roomPattern).getDesc());
		}
		return sb.toString();
	}

	/**
	 * Same as getFormatHouse but the kitchen comes before the bathroom: "3室2厅1厨1卫".
	 */
	public String getFormatHouseAttachKitchen() {
		StringBuffer sb = new StringBuffer();
		if("room".equals(necessaryData)){
			sb.append(bedRoom).append("室");
			sb.append(livingRoom).append("厅");
			sb.append(kitchen).append("厨");
			sb.append(bathRoom).append("卫");
		}else if(!TextUtils.isEmpty(roomPattern)){
			sb.append(RoomPatternEnum.valueOf(roomPattern).getDesc());
		}
		return sb.toString();
	}

	/**
	 * Numbers only, in bed, living, kitchen, bath order: "3*2*1*1".
	 */
	public String getFormatHouseAttachKitchenV412() {
		StringBuffer sb = new StringBuffer();
		if("room".equals(necessaryData)){
			sb.append(bedRoom).append("*");
			sb.append(livingRoom).append("*");
			sb.append(kitchen).append("*");
			sb.append(bathRoom);
		}else if(!TextUtils.isEmpty(roomPattern)){
			sb.append(RoomPatternEnum.valueOf(roomPattern).getDesc());
		}
		return sb.toString();
	}

	/**
	 * Ignores necessaryData and always prints the counts, leaving out the bathroom.
	 */
	public String getFormatHouse1() {
		StringBuffer sb = new StringBuffer();
		sb.append(bedRoom).append("室");
		sb.append(livingRoom).append("厅");
		sb.append(kitchen).append("厨");
		return sb.toString();
	}


	/**
	 * Ignores necessaryData; the one formatter that includes the balcony count.
	 */
	public String getFormatHouseFull() {
		StringBuffer sb = new StringBuffer();
		sb.append(bedRoom).append("室");
		sb.append(livingRoom).append("厅");
		sb.append(bathRoom).append("卫");
		sb.append(balcony).append("阳台");
		sb.append(kitchen).append("厨");
		return sb.toString();
	}
	public String getFormatHouseNoBalcony() {
		StringBuffer sb = new StringBuffer();
		sb.append(bedRoom).append("室");
		sb.append(livingRoom).append("厅");
		sb.append(bathRoom).append("卫");
		sb.append(kitchen).append("厨");
		return sb.toString();
	}

	/**
	 * Bedroom and living-room counts only, whatever necessaryData holds.
	 */
	public String getFormatHouse3() {
		StringBuffer sb = new StringBuffer();
		sb.append(bedRoom).append("室");
		sb.append(livingRoom).append("厅");
		return sb.toString();
	}
	
	
	public String getFormatHouse2() {
		StringBuffer sb = new StringBuffer();
		sb.append(bedRoom).append("室");
		sb.append(livingRoom).append("厅");
		sb.append(bathRoom).append("卫");
		return sb.toString();
	}
	
	public String getFormatArea() {
		StringBuffer sb = new StringBuffer();
		// Up to two decimals: 89.5 gives "89.5平米"; zero or negative gives "".
		if (buildArea > 0) {
			sb.append(new DecimalFormat("#.##").format(buildArea))
					.append("平米");
		}
		return sb.toString();
	}

	/**
	 * Same as getFormatArea with the ㎡ unit.
	 */
	public String getFormatArea1() {
		StringBuffer sb = new StringBuffer();
		if (buildArea > 0) {
			sb.append(new DecimalFormat("#.##").format(buildArea))
					.append("㎡");
		}
		return sb.toString();
	}

	public String getFormatPrice(HouseState state) {
		StringBuffer sb = new StringBuffer();
		DecimalFormat df = new DecimalFormat("#");
		// Only HouseState.RENT reads rent; any other state, null included, reads price. Math.round
		// first, so rent 3499.6 gives "3500元/月".
		if (state == HouseState.RENT) {
			if (rent > 0) {
				sb.append(df.format(Math.round(rent))).append("元/月");
			}
		} else {
			if (price > 0) {
				sb.append(df.format(Math.round(price))).append("万元");
			}
		}
		return sb.toString();
	}
	
	public String getSoldRentedPrice() {
		StringBuilder sb = new StringBuilder();
		DecimalFormat df = new DecimalFormat("#");
		// TextUtils.equals copes with a null houseState. Sold states show the price, rented states
		// the rent, and any other state gives "".
		if(TextUtils.equals(houseState, HouseState.COMPANY_SALED.name()) || TextUtils.equals(houseState, HouseState.OUTSIDE_SALED.name())){
			if (price > 0) {
				sb.append(df.format(Math.round(price))).append("万元");
			}
		}else if(TextUtils.equals(houseState, HouseState.COMPANY_RENTED.name()) || TextUtils.equals(houseState, HouseState.OUTSIDE_RENTED.name())){
			if (rent > 0) {
				sb.append(df.format(Math.round(rent))).append("元/月");
			}
		}
		return sb.toString();
	}

	
	public String getFormatRentPrice() {
		StringBuffer sb = new StringBuffer();
		DecimalFormat df = new DecimalFormat("#");
		if (rent > 0) {
			sb.append(df.format(Math.round(rent))).append("元/月");
		}
		return sb.toString();
	}

	
	public String getFormatSalePrice() {
		StringBuffer sb = new StringBuffer();
		if (price > 0) {
			// Not rounded here; the number text comes from MathUtils.getPrettyNumber.
			sb.append(MathUtils.getPrettyNumber(price)).append("万元");
		}
		return sb.toString();
	}

	/**
	 * The "#" pattern rounds to whole yuan: price 301 over 90 平米 gives 33444.44, printed
	 * "33444元/平米".
	 */
	public String getFormatUnitPrice() {
		StringBuffer sb = new StringBuffer();
		if (price > 0 && buildArea > 0) {
			// price is in 万元 and buildArea in 平米, so price 300 over 100 平米 gives 300*10000/100 =
			// 30000元/平米. Both price and buildArea are checked before dividing.
			sb.append(new DecimalFormat("#").format(price*10000/buildArea))
			  .append("元/平米");
		}
		return sb.toString();
	}

	public int getKitchen() {
		return kitchen;
	}

	/**
	 * Static accessor for the serialization id above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getFloorNum() {
		return floorNum;
	}

	public String getTotalFloor() {
		return totalFloor;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public String getFitmentStandard() {
		return fitmentStandard;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomCode(){return roomCode;}
	public void setRoomCode(String roomCode){this.roomCode = roomCode;}

	public String getPath() {
		return path;
	}
	
	public String getBuildingId() {
		return buildingId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isCallOwnerSwitch() {
		return callOwnerSwitch;
	}

	@Override
	public String getBuildingName() {
		return buildingName;
	}

	public boolean getIsCreateSurvey() {
		return isCreateSurvey;
	}

	public boolean getIsShow() {
		return isShow;
	}

	public boolean getIsShowAndCreate() {
		return isShowAndCreate;
	}

	public String getFloorId() {
		// Backed by floorId, declared near the end of the class.
		return floorId;
	}

	public void setFloorId(String floorId) {
		this.floorId = floorId;
	}

	public boolean getIsShooting(){
		return isShooting;
	}

	public String getNecessaryData() {
		return necessaryData;
	}

	public String getRoomPattern() {
		return roomPattern;
	}

	public String getKeyNumber() {
		// Substitutes "无" for null or empty, so use hasKeyNumber or getRawKeyNumber to test for
		// presence.
		return TextUtils.isEmpty(keyNumber) ? "无" : keyNumber ;
	}

	public boolean getAllowDetail(){
		return allowDetail;
	}

	public String getAppointmentId() {
		return appointmentId;
	}

	public double getPriceUnit() {
		return priceUnit;
	}

	public String getNotMTDays() {
		return notMTDays;
	}

	/**
	 * Non-numeric text is caught and counts as 0: "3" gives true, while "0", "abc" and empty give
	 * false.
	 */
	public boolean isPublished(){
		boolean b = false;
		if(!TextUtils.isEmpty(publishCount)){
			int i = 0;
			try{
				i = Integer.parseInt(publishCount);
			}catch (Exception e){

			}
			if(i > 0){
				b = true;
			}
		}
		return b;
	}

	public int getRecommendBoothType() {
		return recommendBoothType;
	}

	private String floorId;

	/**
	 * Returns the int isSurvey field as it is.
	 */
	public int getSurvey(){ return isSurvey; }

	public Images images;

	public Images2 images2;
}
