/*
 * Holds the data shapes that the app's screens and network calls pass around, all nested in one
 * Serializable outer class: two ORMLite-mapped message tables, paged list results that share the
 * counters of BaseERPList, field holders for houses, appointments, complaints, login and
 * configuration, and a few enums. Most classes only carry public fields. The behaviour that exists
 * is small and local: display strings built for IDisplay, image URLs for ImageProvider, shallow
 * clones of tax, loan and description items, field-by-field equality for Trend and BuildItem, and
 * mapping a property type code through PropertyTypeSubclassEnum. Four nested classes are
 * non-static inner classes, so they can only be created through an enclosing ModelWrapper
 * instance.
 */
package com.valtavan.port.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valtavan.callback.HouseListProvider;
import com.valtavan.callback.IDisplay;
import com.valtavan.callback.ImageProvider;
import com.valtavan.common.model.ICheckEntity;
import com.valtavan.erp.adatper.CooperatAdapter;
import com.valtavan.erp.model.AppointmentPeopleBean;
import com.valtavan.erp.model.ClinchRecordBean;
import com.valtavan.erp.model.ComplainedBean;
import com.valtavan.erp.model.CompleteOrderBean;
import com.valtavan.erp.model.CooperateRecordBeanNew;
import com.valtavan.erp.model.CustomerBean;
import com.valtavan.erp.model.FollowBean;
import com.valtavan.erp.model.FollowUpBean;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.ManagerRecord;
import com.valtavan.erp.model.SeeRecordBean;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PropertyTypeSubclassEnum;
import com.valtavan.erp.qenum.TrendEnum;
import com.valtavan.xinpantong.pojo.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Acts only as a namespace; it has no fields of its own. Nested static classes can be created
 * without it, but OtherValue, PublishHouseResult, PublishHouseList and HouseDescItem carry a
 * hidden reference to a ModelWrapper instance, and `new` on them needs one.
 */
public class ModelWrapper implements Serializable {
    public ModelWrapper() {
    }

    /**
     * Single flag holder; a new instance reports false until the field is assigned.
     */
    public static class HouseCheck {
        public boolean isNPlusOne;

        public HouseCheck() {
        }
    }
    /**
     * ORMLite maps this class to the table named erpMessage. ORMLite needs the no-argument
     * constructor to build a row object when it reads from the database, so it must stay even
     * though nothing here calls it.
     */
    @DatabaseTable(tableName = "erpMessage")
    public static class ErpMessageItem {
        public ErpMessageItem() {
        }

        /**
         * Primary key of the erpMessage table; ORMLite's id-based lookup, update and delete all
         * key on it, so two messages with the same messageId occupy one row.
         */
        @DatabaseField(id = true)
        public String messageId;
        //通知接收人的ID
        @DatabaseField
        public String personId;
        //消息状态，有0:未读和1:已读
        @DatabaseField
        public int notifyId;
        //客户ID
        @DatabaseField
        public String customerId;
        //房源ID
        @DatabaseField
        public String houseId;
        //预约流程Id
        @DatabaseField
        public String appointmentProcessId;
        //预约记录ID
        @DatabaseField
        public String reservaId;
        //房源状态
        @DatabaseField
        public String houseState;
        //标题
        @DatabaseField
        public String tittle;
        //内容
        @DatabaseField
        public String msg;
        //消息时间
        @DatabaseField
        public String createTime;
        //基本类型
        @DatabaseField
        public String baseType;
        //消息类型
        @DatabaseField
        public String mType;

        //跳转地址
        @DatabaseField
        public String url;

        //adapter/fragment缓存,逻辑控制标记
        @DatabaseField(defaultValue = "0")
        public int fflag;

        //发送日报个数
        @DatabaseField
        public String dailyReportCount;

        /**
         * Assigns every persisted column in the same order the fields are declared. Fourteen of
         * the sixteen parameters are Strings, so a swapped argument still compiles and silently
         * lands in the wrong column. Only notifyId (third) and fflag (fifteenth) are ints.
         */
        public ErpMessageItem(String messageId, String personId, int notifyId, String customerId, String houseId, String appointmentProcessId, String reservaId, String houseState, String tittle, String msg, String createTime, String baseType, String mType, String url, int fflag, String dailyReportCount) {
            this.messageId = messageId;
            this.personId = personId;
            this.notifyId = notifyId;
            this.customerId = customerId;
            this.houseId = houseId;
            this.appointmentProcessId = appointmentProcessId;
            this.reservaId = reservaId;
            this.houseState = houseState;
            this.tittle = tittle;
            this.msg = msg;
            this.createTime = createTime;
            this.baseType = baseType;
            this.mType = mType;
            this.url = url;
            this.fflag = fflag;
            this.dailyReportCount = dailyReportCount;
        }
    }
    /**
     * Second ORMLite table, named message, with the same id and fflag handling as ErpMessageItem
     * but its own column set: parentTitle, time, basetype and mtype in lower case, and
     * howToUpgrade where the other table has url.
     */
    @DatabaseTable(tableName = "message")
    public static class MessageItem {

        public MessageItem() {
        }

        /**
         * Primary key of the message table; rows sharing a messageId collapse into one for
         * ORMLite's id-based operations.
         */
        @DatabaseField(id = true)
        public String messageId;
        //通知接收人的ID
        @DatabaseField
        public String personId;
        //消息状态，有0:未读和1:已读
        @DatabaseField
        public int notifyId;
        //父级标题
        @DatabaseField
        public String parentTitle;
        //标题
        @DatabaseField
        public String title;
        //内容
        @DatabaseField
        public String msg;
        //消息时间
        @DatabaseField
        public String time;
        //基本类型
        @DatabaseField
        public String basetype;
        //消息类型
        @DatabaseField
        public String mtype;
        //跳转地址
        @DatabaseField
        public String howToUpgrade;

        //adapter/fragment缓存,逻辑控制标记
        @DatabaseField(defaultValue = "0")
        public int fflag;

        /**
         * Positional constructor covering all eleven columns in declaration order; nine of them
         * are Strings, so argument order has to be kept by hand.
         */
        public MessageItem(String messageId, String personId, int notifyId, String parentTitle, String title, String msg, String time, String basetype, String mtype, String howToUpgrade, int fflag) {
            this.messageId = messageId;
            this.personId = personId;
            this.notifyId = notifyId;
            this.parentTitle = parentTitle;
            this.title = title;
            this.msg = msg;
            this.time = time;
            this.basetype = basetype;
            this.mtype = mtype;
            this.howToUpgrade = howToUpgrade;
            this.fflag = fflag;
        }
    }

    /**
     * Pairs a flag with an optional CustomerSource; nothing here creates customerSource, so it
     * stays null until assigned.
     */
    public static class CornetMobile {
        public boolean isCornetMobile;
        public CustomerSource customerSource;

        public CornetMobile() {
        }
    }

    /**
     * Plain id and name pair; both stay null until assigned.
     */
    public static class CustomerSource {
        public String id;
        public String name;

        public CustomerSource() {
        }
    }

    /**
     * Flat bag of String fields with no behaviour; every field stays null until something assigns
     * it.
     */
    public static class AuthFullBean {
        public String areaId;
        public String areaName;
        public String branchId;
        public String branchName;
        public String cardImageURL;
        public String city;
        public String companyId;
        public String companyName;
        public String headImageURL;
        public String idCardImageURL;
        public String idcard;
        public String moduleId;
        public String moduleName;
        public String name;
        public String phone;

        public AuthFullBean() {
        }
    }

    /**
     * Summary entry holding a type, a date, the latest message text, a title and an unread
     * counter. The counter is an int, so it reads 0 when never set.
     */
    public static class ErpNotification {
        public String basetype;
        public String dateCreated;
        public String recentMessage;
        public String tittle;
        public int unReadNum;

        public ErpNotification() {
        }
    }

    /**
     * Same summary shape as ErpNotification but keyed by id and mType instead of basetype and
     * tittle.
     */
    public static class AppointmentHouseCustomer {
        public String dateCreated;
        public String id;
        public String mType;
        public String recentMessage;
        public int unReadNum;

        public AppointmentHouseCustomer() {
        }
    }

    /**
     * Carries the same fields as ErpMessageItem minus fflag, plus appointmentProcessStatus,
     * complaintId and targetId. It has no table mapping, so copying it into an ErpMessageItem
     * drops those three extra values.
     */
    public static class ErpSystemMsg {
        public String appointmentProcessId;
        public String appointmentProcessStatus;
        public String baseType;
        public String complaintId;
        public String createTime;
        public String customerId;
        public String dailyReportCount;
        public String houseId;
        public String houseState;
        public String mType;
        public String messageId;
        public String msg;
        public int notifyId;
        public String personId;
        public String reservaId;
        public String targetId;
        public String tittle;
        public String url;

        public ErpSystemMsg() {
        }
    }

    /**
     * Notification holder whose only numeric field, mnum, is an int; everything else is String.
     */
    public static class PortNotification {
        public String basetype;
        public String content;
        public String createTime;
        public int mnum;
        public String msg;
        public String msgTime;
        public String title;

        public PortNotification() {
        }
    }

    /**
     * The three ids expandId, gardenId and id are primitive longs and read 0 when absent, while
     * itemId is a String and reads null.
     */
    public static class XPTPlanMessage {
        public String cityCode;
        public String content;
        public String createTime;
        public long expandId;
        public long gardenId;
        public String gardenName;
        public long id;
        public String imgUrl;
        public String itemId;
        public String title;
        public String type;

        public XPTPlanMessage() {
        }
    }

    /**
     * Feeds ImageProvider consumers directly from the url field. getImgUrl returns null whenever
     * url was never set.
     */
    public static class ComplainImgItem implements Serializable, ImageProvider {
        public ComplainImgItem() {
        }

        /**
         * Returns the url field as is, with no fallback to id or any other field.
         */
        @Override
        public String getImgUrl() {
            return url;
        }

        public String url;
        public String id;

        public String personName;
        public String personId;

        public String uploadTime;
        public String roomType;
        public String imageCity;
    }

    /**
     * Detail view of one complaint. Monetary and point values are doubles, appealLimit and
     * timeoutBetween are ints, and most status values come in Name and Desc pairs of Strings.
     */
    public static class ComplainDetailModel {

        public String beComplaintPersonName;
        public String beforePosition;
        public String creatorName;
        public String number;
        public boolean isBeComplaint;
        public String beComplaintPersonId;
        public String creatorId;
        public String id;

        public String complaintBillStatusDesc;
        public String complaintTypeDesc ;
        public String complaintBillStatusName;
        public String complaintTypeName;


        public String receiverStateDesc;
        public String complaintSubTypeName;

        public double rewardPunishMoney;
        public String receiverStateName;
        public String complaintSubTypeDesc;

        public int appealLimit;
        public String punishPointDate;

        public String beforePositionLevel;
        public String amercementStateName;
        public double punishPointRate;

        public String closeDate;
        public String amercementStateDesc;
        public double punishPoint;

        public String processTime;
        public String appealStateName;
        public String punishType;

        public String punishPointStateDesc;
        public String processPersonOrg;
        public String appealStateDesc;

        public String appealProcessDesc;
        public String remark;
        public String createdAt;

        public int timeoutBetween;

        public String processDesc;
        public String punishPointState;
        public String houseId;

        public String receiverDesc;
        public String punishTypeDesc;
        public String transactionReportId;

        public String timeoutBetweenStr;
        public String punishBillId;
        public String roomAddress;

        /**
         * Nothing in this class initialises the four lists, so each stays null until assigned;
         * iterate them only after a null check.
         */
        public List<ComplainImgItem> layoutImages;
        public List<ComplainImgItem> indoorImages;
        public List<ComplainImgItem> complaintImages;
        public List<FollowBean> houseFollows;

        public ComplainDetailModel() {
        }
    }

    /**
     * One saved image reference with its id, image type and room type.
     */
    public static class SaveDraftItem {
        public String id;
        public String imageType;
        public String roomType;

        public SaveDraftItem() {
        }
    }

    /**
     * Both list fields start with a capital letter; any mapping done by field name has to use
     * exactly these names.
     */
    public static class SaveDraftResult {
        public List<SaveDraftItem> InteriorPictures;
        public List<SaveDraftItem> LayoutImages;

        public SaveDraftResult() {
        }
    }

    /**
     * Wraps a reserveId together with the FinishReverseItem that holds the lead details.
     */
    public static class FinishReverse {
        public String reserveId;
        public FinishReverseItem finishLeadInfo;

        public FinishReverse() {
        }
    }

    /**
     * Lists the properties shown through AppointmentLeadProperty and the accompanying people as
     * PersonId entries.
     */
    public static class FinishReverseItem {

        public String feedback;
        public String leadNumber;
        public List<AppointmentLeadProperty> items;
        public List<PersonId> customerLeadAccompanies;

        public FinishReverseItem() {
        }
    }

    /**
     * Outer object pairing one ReverseInfo with a privateContactId string.
     */
    public static class SaveReverseInfo {
        public ReverseInfo reserveInfo;
        public String privateContactId;

        public SaveReverseInfo() {
        }
    }

    /**
     * latitude and longitude are kept as Strings rather than numbers, and accompanyIds is a single
     * String. FinishReverseItem, by contrast, holds accompanying people as a list.
     */
    public static class ReverseInfo {
        public String latitude;
        public String longitude;
        public String meetAddress;
        public String id;
        public String customerId;
        public String reservaTime;
        public String accompanyIds;
        public String sendCustomer;
        public List<AppointmentLeadProperty> items;

        public ReverseInfo() {
        }
    }

    /**
     * Read-side view of an appointment lead. It holds two URL fields, leadUrl and noWatermarkUrl,
     * and two PersonId lists, accompanies and customerLeadAccompanies.
     */
    public static class AppointmentLeadInfo {
        public String accompanyNames;
        public String leadNumber;
        public String feedback;
        public String customerId;
        public String id;
        public LeadFeedback leadRegard;
        public String leadUrl;
        public String noWatermarkUrl;
        public String leadImgName;
        public String createTime;
        public String leadTime;
        public List<AppointmentLeadProperty> items;
        public PrivateContact privateContact;
        public List<PersonId> accompanies;
        public List<PersonId> customerLeadAccompanies;

        public AppointmentLeadInfo() {
        }
    }

    /**
     * Feedback entry with content, author name, time and type, all as Strings.
     */
    public static class LeadFeedback {
        public String content;
        public String personName;
        public String time;
        public String type;

        public LeadFeedback() {
        }
    }

    /**
     * The three-argument constructor fills personId, personName and orgName but leaves id null.
     */
    public static class PersonId {
        public PersonId() {
        }

        /**
         * Only the person fields are set here; id stays null, so objects built this way carry no
         * id of their own.
         */
        public PersonId(String personId, String personName, String orgName) {
            this.personId = personId;
            this.personName = personName;
            this.orgName = orgName;
        }

        public String id;
        public String personId;
        public String personName;
        public String orgName;
    }

    /**
     * A single property line inside an appointment. Each of the three constructors fills a
     * different subset: a HouseBean fills the house fields, an XFAppointHouseItem fills the
     * new-house fields, and an XFInputItem fills only newHouse. There is no no-argument
     * constructor, and id, leadIntention, intention, remark and housePrice are never set by any of
     * them.
     */
    public static class AppointmentLeadProperty implements Serializable {

        /**
         * The argument must be non-null, since every line reads from it. The rest of the house
         * fields are copied as they are; the area and price fields become Strings.
         */
        public AppointmentLeadProperty(HouseBean item) {
            this.houseId = item.getHouseId();
            this.houseState = item.getHouseState();
            this.houseStateDesc = item.houseStateDesc;
            this.gardenName = item.getGardenName();
            this.buildingName = item.getBuildingName();
            this.roomNum = item.getRoomNumber();
            // Appends the fixed room-count suffix to the bedroom count, so a bedroom value of 3
            // yields "3" followed by that suffix.
            roomPattern = item.getBedRoom() + "室";
            // Concatenation with an empty string turns whatever getBuildArea returns into its
            // String form.
            houseArea = "" + item.getBuildArea();
            this.propertyType = item.getPropertyTypeName();
            // String.valueOf never returns null; a null object value would be stored as the text
            // "null".
            this.salePrice = String.valueOf(item.price);
            this.rentPrice = String.valueOf(item.rent);
        }

        /**
         * Copies only the five new-house fields; houseId and the other resale fields stay null.
         */
        public AppointmentLeadProperty(XFAppointHouseItem item) {
            this.newHouseId = item.id;
            this.newHouse = item.name;
            this.newHouseCity = item.cityName;
            this.newHouseArea = item.countyName;
            this.newHousePrice = item.avgPrice;
        }

        /**
         * Keeps only the name text; every other field stays null.
         */
        public AppointmentLeadProperty(XFInputItem item) {
            this.newHouse = item.newhouse;
        }

        public String id;
        public String leadIntention;
        public String intention;
        public String remark;
        public String houseId;
        public String houseState;
        public String houseStateDesc;
        public String gardenName;
        public String buildingName;
        public String roomNum;
        public String roomPattern;
        public String houseArea;
        public String propertyType;
        public String salePrice;
        public String rentPrice;
        public String newHouseId;
        public String newHouse;
        public String newHouseCity;
        public String newHouseArea;
        public String newHousePrice;
        public String housePrice;
    }

    /**
     * The price and area ranges reuse RegionModel, whose bounds start at -1. The garden and
     * pattern choices are lists of CommonModel.
     */
    public static class CustomerIntentHouse implements Serializable {
        public String type;
        public RegionModel attentionPrice;
        public RegionModel attentionBuildArea;
        public List<CommonModel> attentionGarden;
        public List<CommonModel> attentionPattern;

        public CustomerIntentHouse() {
        }
    }

    /**
     * isBlack is a boxed Boolean and may be null; using it directly in a condition would unbox it
     * and throw a NullPointerException.
     */
    public static class SurveyAppointment {
        public Boolean isBlack;
        public String tip;

        public SurveyAppointment() {
        }
    }

    /**
     * The IAppointmentHouse variant that holds only a name string. houseType always returns
     * NEWHOUSE_INNPUT, which lets callers tell it apart from XFAppointHouseItem.
     */
    public static class XFInputItem implements IAppointmentHouse, Serializable {
        public XFInputItem() {
        }

        public XFInputItem(String newhouse) {
            this.newhouse = newhouse;
        }

        public String newhouse;

        @Override
        public AppointmentHouseType houseType() {
            return AppointmentHouseType.NEWHOUSE_INNPUT;
        }
    }

    /**
     * Selectable list entry: the checked field backs the ICheckEntity accessors, and houseType
     * always reports NEWHOUSE_SELECT.
     */
    public static class XFAppointHouseItem implements ICheckEntity, IAppointmentHouse, Serializable {
        public String avgPrice;
        public boolean checked;
        public String cityName;
        public String countyName;
        public String id;
        public String name;

        public XFAppointHouseItem() {
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public AppointmentHouseType houseType() {
            return AppointmentHouseType.NEWHOUSE_SELECT;
        }
    }

    /**
     * Carries its own int paging fields, currentPage and pageCount, instead of extending
     * BaseERPList.
     */
    public static class XFAppointHouseResult {
        public int currentPage;
        public List<XFAppointHouseItem> items;
        public int pageCount;

        public XFAppointHouseResult() {
        }
    }

    /**
     * getDisplayName joins name and mobile without any null check.
     */
    public static class PrivateContact implements Serializable, IDisplay {
        public String id;
        public String mobile;
        public String mobileFlag;
        public String name;
        public String relation;
        public String relationDesc;

        public PrivateContact() {
        }

        /**
         * Builds name followed by the mobile number in parentheses, for example "Ann" and "555"
         * give "Ann(555)". A null part is rendered as the text "null" by string concatenation.
         */
        @Override
        public String getDisplayName() {
            return name + "(" + mobile + ")";
        }
    }

    /**
     * Adds the sffly flag on top of EnumsResult.DescValue. The explicit serialVersionUID fixes the
     * serialization id instead of letting Java derive it from the class shape.
     */
    public static class SFFlyDescValue extends EnumsResult.DescValue {
        private static final long serialVersionUID = 8442202848498171513L;
        public boolean sffly;

        public SFFlyDescValue() {
        }
    }

    /**
     * Single result string; null until assigned.
     */
    public static class CommonResultModel {
        public String result;

        public CommonResultModel() {
        }
    }

    /**
     * Type, description and url for one tab icon, all Strings.
     */
    public static class TabIcon {
        public String type;
        public String typeDesc;
        public String url;

        public TabIcon() {
        }
    }

    public static class SunpanInfo implements Serializable {
        public boolean canSetOrgRecommend;//是否可以设置向阳计划主推词
        public String orgRecommendId;//向阳计划主推词

        public SunpanInfo() {
        }
    }

    /**
     * isFavorite reads false and favoriteId null on a new instance.
     */
    public static class FavoriteInfo implements Serializable {
        public String favoriteId;
        public boolean isFavorite;

        public FavoriteInfo() {
        }
    }

    /**
     * Every flag reads false until set, so an unpopulated instance hides and disables everything
     * these flags control.
     */
    public static class SurveyInfo implements Serializable {
        public String roomCode;
        public boolean isShow;
        public boolean isShowAndCreate;

        public boolean isCreateSurvey;
        public String appointmentId;
        public boolean isShooting;

        public boolean allowDetail;

        public SurveyInfo() {
        }
    }

    public static class NewSurveyImageInfo implements Serializable {
        public String surveyPerson;
        public String surveyStatus;

        public NewSurveyImageInfo() {
        }
    }

    /**
     * Groups the per-house boolean permissions with four nested info objects. The nested objects
     * are not created here and may be null.
     */
    public static class HouseOperation implements Serializable {
        public boolean canComplaint;
        public boolean canEditHouse;
        public boolean canUpload;
        public FavoriteInfo favoriteInfo;
        public boolean isMainTainPerson;
        public SunpanInfo orgHouseRecommendInfo;
        public SurveyInfo surveyInfo;
        public NewSurveyImageInfo surveyStatusInfo;

        public HouseOperation() {
        }
    }

    /**
     * Two booleans plus the rule text and the tip text as Strings.
     */
    public static class MainTainInfo implements Serializable {
        public boolean canMaintain;
        public boolean isMainTainOpen;
        public String mainTainRules;
        public String mainTainTip;

        public MainTainInfo() {
        }
    }

    /**
     * rate, rentPerformance and salePerformance are Strings, not numbers.
     */
    public static class HousePerformance implements Serializable {
        public String rate;
        public String rentPerformance;
        public String salePerformance;

        public HousePerformance() {
        }
    }

    /**
     * One person attached to a house role, with their performance figures nested in
     * HousePerformance.
     */
    public static class HouseRoleItem implements Serializable {
        public String date;
        public String name;
        public String orgName;
        public HousePerformance performance;
        public String personId;
        public String photoUrl;

        public HouseRoleItem() {
        }
    }

    /**
     * Every role slot uses the same HouseRoleItem shape; any slot left unassigned stays null, and
     * mainTainInfo sits alongside them as a different type.
     */
    public static class HouseRoles implements Serializable {
        public HouseRoleItem exclusivePerson;
        public HouseRoleItem keyPerson;
        public MainTainInfo mainTainInfo;
        public HouseRoleItem mainTainPerson;
        public HouseRoleItem rentEntrustRoleInfo;
        public HouseRoleItem rentReceivePerson;
        public HouseRoleItem saleEntrustRoleInfo;
        public HouseRoleItem saleReceivePerson;
        public HouseRoleItem surveyPerson;

        public HouseRoles() {
        }
    }

    /**
     * Extends the shared paging counters with the step totals and the ordered list of
     * TranfterInfoItem steps.
     */
    public static class TransterInfoList extends BaseERPList {
        public int confirmMortgageFee;
        public int countDay;
        public int countStep;
        public List<TranfterInfoItem> transferSetps;

        public TransterInfoList() {
        }
    }

    /**
     * The two dates are boxed Longs, so they can be null, and each is paired with a ready-made
     * display string in its Str field.
     */
    public static class TranfterInfoItem {
        public Long beforeHandDate;
        public String beforeHandDateStr;
        public String beforeHandPerson;
        public String content;
        public List<TranfterInfoProperty> contents;
        public Long dateline;
        public String datelineStr;
        public int index;
        public String operator;
        public String remark;
        public String transactStep;
        public String transactStepDesc;

        public TranfterInfoItem() {
        }
    }

    /**
     * Key and value pair shown inside a transfer step.
     */
    public static class TranfterInfoProperty {
        public String key;
        public String value;

        public TranfterInfoProperty() {
        }
    }

    /**
     * Lower and upper bounds for price and rent as doubles; all four read 0.0 until set.
     */
    public static class PortHouseLimitPrice {
        public double maxPrice;
        public double maxRent;
        public double minPrice;
        public double minRent;

        public PortHouseLimitPrice() {
        }
    }

    /**
     * These four String fields hide the int paging fields inherited from BaseERPList under the
     * same names. Code holding the object as a BaseERPList reads the int copies, while code
     * holding it as an AppointmentPeopleList reads these Strings.
     */
    public static class AppointmentPeopleList extends BaseERPList {
        public List<AppointmentPeopleBean> items;
        public String currentPage;
        public String pageCount;
        public String pageSize;
        public String recordCount;
        /**
         * OtherValue is a non-static inner class, so creating it with `new` needs an enclosing
         * ModelWrapper instance.
         */
        public OtherValue otherValue;

        public AppointmentPeopleList() {
        }
    }

    /**
     * Adds a list of CompleteOrderBean to the shared paging counters.
     */
    public static class CompleteServiceList extends BaseERPList {
        public List<CompleteOrderBean> items;

        public CompleteServiceList() {
        }
    }

    /**
     * Three String fields: errorMessage, result and status.
     */
    public static class DialReuslt {
        public String errorMessage;
        public String result;
        public String status;

        public DialReuslt() {
        }
    }

    /**
     * prohibitSwitch is the only boolean; the call duration and state are Strings.
     */
    public static class DialInfo implements Serializable {
        public String audioDuration;
        public String callState;
        public boolean prohibitSwitch;
        public String url;

        public DialInfo() {
        }
    }

    /**
     * answered is the only boolean; the other four fields are Strings.
     */
    public static class AppointmentDialInfo implements Serializable {
        public boolean answered;
        public String istransferleg;
        public String sessionId;
        public String status;
        public String statusMessage;

        public AppointmentDialInfo() {
        }
    }

    /**
     * A list of ActInfoItem plus an int total that reads 0 when absent.
     */
    public static class ActInfoResult {
        public List<ActInfoItem> items;
        public int recordCount;

        public ActInfoResult() {
        }
    }

    /**
     * Every field, including isView, is a String, so flags here are compared as text.
     */
    public static class AuditStatusImg implements Serializable {
        public String id;
        public String imageCity;
        public String imageFileId;
        public String imageType;
        public String isView;
        public String roomType;
        public String roomValue;
        public String uploadPersonId;
        public String uploadPersonName;
        public String uploadTime;
        public String url;

        public AuditStatusImg() {
        }
    }

    /**
     * id is a primitive int, unlike most ids in this file, which are Strings.
     */
    public static class ActInfoItem {
        public String externalInfo;
        public int id;
        public String infoLead;
        public String thumbnails;
        public String title;

        public ActInfoItem() {
        }
    }

    /**
     * Upper-case fields feed both interfaces: getImgUrl returns PICURL and getDisplayName returns
     * TITLE.
     */
    public static class ADItem implements Serializable, ImageProvider, IDisplay {
        public ADItem() {
        }

        @Override
        public String getImgUrl() {
            return PICURL;
        }

        @Override
        public String getDisplayName() {
            return TITLE;
        }

        public String CITIES;
        public String DESC;
        public String ID;
        public String PICURL;
        public String THUMBNAILS;
        public String TITLE;
        public String URL;
        /**
         * The initialiser runs in the constructor, so every new ADItem allows sharing until the
         * field is set to false.
         */
        public boolean canShare = true;
    }

    /**
     * The list of ADItem entries for one position is held in DEF.
     */
    public static class ADPositonData {
        public List<ADItem> DEF;

        public ADPositonData() {
        }
    }

    /**
     * Two positions, INDEX and START, each with its own ADPositonData.
     */
    public static class ADModel {
        public ADPositonData INDEX;
        public ADPositonData START;

        public ADModel() {
        }
    }

    /**
     * Wraps a ScoreResult; userScore stays null until assigned.
     */
    public static class FeedBackResult {
        public ScoreResult userScore;

        public FeedBackResult() {
        }
    }

    /**
     * The score is an int, and the day-limit flag reads false by default.
     */
    public static class ScoreResult {
        public int score;
        public boolean isDayLimitExceeded;

        public ScoreResult() {
        }
    }

    /**
     * Three per-city booleans, all false until set.
     */
    public static class CityConfig {
        public boolean isO2OCity;
        public boolean isNewHouseCity;
        public boolean isRestrictLogin;

        public CityConfig() {
        }
    }

    /**
     * The switchs field holds the JoinSwitch flags and is null until assigned.
     */
    public static class SystemConfig {
        public JoinSwitch switchs;

        public SystemConfig() {
        }
    }

    /**
     * The bill list is not created here, so it stays null until set.
     */
    public static class SystemAlert {
        public boolean redDotRemind;
        public boolean isExistsReserva;
        public List<ExistRewardPunishBill> punlishBills;

        public SystemAlert() {
        }
    }

    /**
     * Declaration order fixes ordinal(): EP is 0 and EPD is 1. Reordering the constants changes
     * any value stored by ordinal.
     */
    public enum RepaymentEnum {
        /***
         * 等额本息
         */
        EP,
        /***
         * 等额本金
         */
        EPD;

        RepaymentEnum() {
        }
    }

    /**
     * Reward or punishment bill with its money as a double and timeoutBetween both as an int and
     * as a preformatted string.
     */
    public static class ExistRewardPunishBill {
        public String amercementStateDesc;
        public String amercementStateName;
        public String appealStateDesc;
        public String appealStateName;
        public String billId;
        public String freezeState;
        public String punishBillId;
        public double rewardPunishMoney;
        public String rewardPunishReason;
        public int timeoutBetween;
        public String timeoutBetweenStr;

        public ExistRewardPunishBill() {
        }
    }

    /**
     * Each constant's value equals its name, so getValue() returns the same text as name(); for
     * example, PAYMENT.getValue() gives "PAYMENT".
     */
    public static enum AmercementState {
        PAYMENT("PAYMENT"),
        UN_PAYMENT("UN_PAYMENT");

        private String value;


        public String getValue() {
            return value;
        }

        private AmercementState(String value) {
            this.value = value;
        }

        /***
         * 开关
         */
        public boolean complaintSwitch;
    }

    /**
     * Feature switches read from configuration. Every boolean starts false and leadTimeConfigDay
     * starts at 0 until assigned.
     */
    public static class JoinSwitch {
        public boolean buildingSwitch;
        public boolean complaintSwitch;
        public boolean cornet400Switch;
        public boolean entrustInfoSwitch;

        public boolean entrustLegalValidTimeSwitch;
        public boolean entrustPriceSwitch;
        public boolean entrustQRCodeSwitch;
        public int leadTimeConfigDay;
        public boolean mainTainSwitch;
        public boolean newSurveyImageRuleSwitch;
        public boolean newO2OSwitch;
        public boolean o2oSwitch;
        public boolean virtualNumberSwitch;
        public boolean realPhoneSwitch;
        public boolean respSwitch;
        public boolean orgRecommendSwitch;//向阳计划
        public boolean cameramanSurveyAppointmentSwitch;//摄影师预约

        public JoinSwitch() {
        }
    }

    /**
     * Holds a single photo URL; null until assigned.
     */
    public static class PhotoModel {
        public String photoUrl;

        public PhotoModel() {
        }
    }

    /**
     * Serializable variant holding one url field.
     */
    public static class CirclePhotoModel implements Serializable {
        public String url;

        public CirclePhotoModel() {
        }
    }

    /**
     * Nine constants with no attached values. valueOf with text that matches none of them throws
     * IllegalArgumentException rather than returning UNKNOWN.
     */
    public static enum DialStatus {
        CALL,
        INVITE, // 邀请
        RINGING, // 振铃
        ANSWERED, // 应答
        DISCONNECTED,
        FAILED,
        CANCEL,
        FORWARDING,
        UNKNOWN;

        DialStatus() {
        }
    }

    /**
     * Unlike SurveyStatus further down, this one also carries the survey person as a CommonModel.
     */
    public static class SureyStatus {
        public String surveyStatus;
        public CommonModel surveyPerson;

        public SureyStatus() {
        }
    }

    /**
     * Two booleans, both false until assigned.
     */
    public static class SureyResult implements Serializable {
        public boolean isSurveyHouse;
        public boolean isSurveyPerson;

        public SureyResult() {
        }
    }

    /**
     * Wraps a single XPTUserData in the broker field.
     */
    public static class XPTBrokerInfo {
        public XPTUserData broker;

        public XPTBrokerInfo() {
        }
    }

    /**
     * Field set for a broker. The second constructor builds it from a UserInfo and falls back to
     * empty strings when given null.
     */
    public static class XPTUserData implements Serializable {

        public XPTUserData() {
        }

        /**
         * Checks userInfo for null separately on every line. A null argument gives empty-string
         * fields but still non-null brokerIcon and area objects. companyType, brokerPosition,
         * idCardNo and lastLoginTime are never set here.
         */
        public XPTUserData(UserInfo userInfo) {
            // Concatenating with "" turns the broker id into text, so an id of 1024 becomes
            // "1024".
            this.id = userInfo != null ? "" + userInfo.getBrokerId() : "";
            this.name = userInfo != null ? userInfo.brokerName : "";
            this.userName = userInfo != null ? userInfo.brokerPhone : "";

            // Created unconditionally, so brokerIcon is never null after this constructor, even
            // when userInfo is null.
            brokerIcon = new XPTUserIcon();
            brokerIcon.url = userInfo != null ? userInfo.brokerIcon : "";
            txtCompanyName = userInfo != null ? userInfo.companyName : "";
            txtStoreName = userInfo != null ? userInfo.deptName : "";
            // Also created unconditionally; its id is the city id rendered as text in the same way
            // as the broker id.
            area = new XPTUserArea();
            area.id = userInfo != null ? "" + userInfo.getCityId() : "";
            area.name = userInfo != null ? userInfo.city : "";
        }

        public String id;
        public String name;
        public String userName;
        public XPTUserIcon brokerIcon;
        public String txtCompanyName;
        public String txtStoreName;
        public XPTUserArea area;
        public String companyType;
        public String brokerPosition;
        public String idCardNo;
        public String lastLoginTime;
    }

    /**
     * fullPinyin is never filled by XPTUserData's constructor, which sets only id and name.
     */
    public static class XPTUserArea implements Serializable {
        public String fullPinyin;
        public String id;
        public String name;

        public XPTUserArea() {
        }
    }

    /**
     * Single url field; XPTUserData's constructor fills it from the broker icon.
     */
    public static class XPTUserIcon implements Serializable {
        public String url;

        public XPTUserIcon() {
        }
    }

    /**
     * Adds a list of ManagerRecord to the shared paging counters.
     */
    public static class SalePersonList extends BaseERPList {
        public List<ManagerRecord> items;

        public SalePersonList() {
        }
    }

    /**
     * Adds a list of WorkmateBean to the shared paging counters.
     */
    public static class WorkMateList extends BaseERPList {
        public List<WorkmateBean> items;

        public WorkMateList() {
        }
    }

    /**
     * Adds a list of ComplainedBean to the shared paging counters.
     */
    public static class ComplainList extends BaseERPList {
        public List<ComplainedBean> items;

        public ComplainList() {
        }
    }

    /**
     * Paging counters plus a list of FollowUpBean and the shared OtherValue block.
     */
    public static class FollowUpV4 extends BaseERPList {
        public List<FollowUpBean> items;
        public OtherValue otherValue;

        public FollowUpV4() {
        }
    }

    /**
     * Uses FollowOtherValue, not OtherValue, for its extra block; that block holds only
     * prohibitSwitch.
     */
    public static class FollowHouseList extends BaseERPList {
        public List<FollowBean> items;
        public FollowOtherValue otherValue;

        public FollowHouseList() {
        }
    }

    /**
     * Single boolean that reads false until assigned.
     */
    public static class FollowOtherValue {
        public boolean prohibitSwitch;

        public FollowOtherValue() {
        }
    }

    /**
     * Adds a list of CustomerBean to the shared paging counters.
     */
    public static class CustomerList extends BaseERPList {
        public List<CustomerBean> items;

        public CustomerList() {
        }
    }

    /**
     * Adds a list of ClinchRecordBean to the shared paging counters.
     */
    public static class ClinchRecordList extends BaseERPList {
        public List<ClinchRecordBean> items;

        public ClinchRecordList() {
        }
    }

    /**
     * Its element type is declared inside CooperatAdapter rather than in a model package.
     */
    public static class CooperateObjectList extends BaseERPList {
        public List<CooperatAdapter.CooperateObjectBean> items;

        public CooperateObjectList() {
        }
    }

    /**
     * Paging counters plus a list of SeeRecordBean and the shared OtherValue block.
     */
    public static class SeeRecordV4 extends BaseERPList {
        public List<SeeRecordBean> items;
        public OtherValue otherValue;

        public SeeRecordV4() {
        }
    }

    /**
     * Adds a list of CooperateRecordBeanNew to the shared paging counters.
     */
    public static class CooperateRecordV4 extends BaseERPList {
        public List<CooperateRecordBeanNew> items;

        public CooperateRecordV4() {
        }
    }

    /**
     * Has the same shape as HouseListV4: paging counters, a list of HouseBean and an OtherValue.
     */
    public static class HouseSourceList extends BaseERPList {
        public List<HouseBean> items;
        public OtherValue otherValue;

        public HouseSourceList() {
        }
    }

    /**
     * Non-static inner class: every instance keeps a reference to a ModelWrapper, and `new
     * OtherValue()` only compiles through one. rentCount and saleCount are Strings.
     */
    public class OtherValue {
        public boolean isBusiness;
        public boolean o2oPublish;
        public String rentCount;
        public String ruleDesc;
        public String ruleShortDesc;
        public String ruleTitle;
        public String saleCount;

        public OtherValue() {
        }
    }

    /**
     * Shared paging counters that the list results extend. All four are ints and read 0 until set,
     * and each subclass adds its own items list.
     */
    public static class BaseERPList implements Serializable {
        public int currentPage;
        public int pageCount;
        public int pageSize;
        public int recordCount;

        public BaseERPList() {
        }
    }

    /**
     * A list of HouseCircleFollowBean plus a LastPageInfo holding the current page and the last
     * house id as Strings.
     */
    public static class HouseCircleFollowListBean {
        public List<HouseCircleFollowBean> allFollows;
        public LastPageInfo pageInfo;

        public HouseCircleFollowListBean() {
        }
    }

    public static class LastPageInfo {
        public String currentRealPage;
        public String lastHouseId;

        public LastPageInfo() {
        }
    }

    /**
     * One house together with its follow entries and its role metadata list.
     */
    public static class HouseCircleFollowBean {
        public List<HouseFollowBase> follows;
        public HouseBase house;
        public List<ValtaVanMetaData> roles;

        public HouseCircleFollowBean() {
        }
    }

    /**
     * Every field is a String, including time, playTime and prohibit; roles is the only list.
     */
    public static class HouseFollowBase {
        public String content;
        public String createDate;
        public String followDate;
        public String gardenName_houseId;
        public String houseId;
        public String houseStatus;
        public String id;
        public String ip;
        public String mobileTel;
        public String orgName;
        public String personId;
        public String personName;
        public String playTime;
        public String playTimeText;
        public String positionName;
        public String prohibit;

        public List<ValtaVanMetaData> roles;
        public String roomId;
        public String sessionId;
        public String time;
        public String url;

        public HouseFollowBase() {
        }
    }

    /**
     * One operation entry: who did it, which house, the list of operation descriptions and the
     * role list.
     */
    public static class OperationRecordBean {
        public String createdAt;
        public HouseBase house;
        public List<OperationData> items;
        public OperationPerson person;
        public List<ValtaVanMetaData> roles;

        public OperationRecordBean() {
        }
    }

    public static class OperationPerson {
        public String personId;
        public String personName;

        public OperationPerson() {
        }
    }

    public static class OperationData {
        public String operationDesc;

        public OperationData() {
        }
    }

    /**
     * Name and phone field pair; nothing else in this file refers to it.
     */
    public static class OperationOwner {
        public String cell;
        public String name;

        public OperationOwner() {
        }
    }

    /**
     * Id and name pair whose display text is the name alone, null if unset.
     */
    public static class ValtaVanMetaData implements IDisplay {
        public String id;
        public String name;

        public ValtaVanMetaData() {
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }

    public static class ValtaVanWorker {
        public boolean isWorker;

        public ValtaVanWorker() {
        }
    }

    /**
     * Numbers have mixed types: price is a double, rent an int, buildArea a String, and the room
     * counts are ints.
     */
    public static class HouseBase {
        public int bathRoom;
        public int bedRoom;
        public String buildArea;
        public String buildingName;
        public String gardenName;
        public String houseId;
        public String houseState;
        public int livingRoom;
        public String path;
        public String patternStr;
        public double price;
        public String propertyStateDesc;
        public String propertyType;
        public String propertyTypeDesc;
        public int rent;
        public String roomNum;

        public HouseBase() {
        }
    }

    /**
     * Has the same fields as HouseSourceList.
     */
    public static class HouseListV4 extends BaseERPList {
        public List<HouseBean> items;
        public OtherValue otherValue;

        public HouseListV4() {
        }
    }

    /**
     * Implements HouseListProvider mostly by returning its fields unchanged. The only derived
     * results come from isBuilding, getFormatPropertyType and getEntrustInfoFull.
     */
    public static class HouseListBase implements HouseListProvider {
        public String houseId;
        public String houseState;
        public String houseStateDesc;
        public String exclusive;
        public String path;

        public String gardenName;
        public String buildingName;
        public String roomNumber;
        public String pattern;
        public int bedRoom;
        public int livingRoom;
        public int bathRoom;
        public double buildArea;
        public Boolean changePriceStatus;
        public double rent;

        public double price;
        public String priceUnit;
        public String rentUnit;
        public String operationDetail;
        public String geographeAreaName;
        public String propertyTypeName;
        public String newReceiveDate;
        public String newReceiveDetail;
        public String desc;
        public String keyNumber;


        public String createTime;
        public String checkHouse;
        public String checkImage;
        public boolean red;
        public boolean uniqueEstate;
        public boolean year5;
        public String propertyType;

        public List<ValtaVanMetaData> roles;

        /**
         * Starts at -1 rather than 0, so getDayDiff returns -1 until a value is assigned.
         */
        public int dayDiff=-1;

        public HouseListBase() {
        }

        @Override
        public String getHouseId() {
            return houseId;
        }

        @Override
        public String getHouseState() {
            return houseState;
        }

        @Override
        public String getImagePath() {
            return path;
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

        /**
         * Uses two different fields: propertyTypeName goes through the enum lookup, while the text
         * check runs on the description mapped from propertyType. Either one matching the building
         * case makes the result true. Comparing with == also handles a null lookup result.
         */
        @Override
        public boolean isBuilding() {
            PropertyTypeSubclassEnum sub = PropertyTypeSubclassEnum.getEnumById(propertyTypeName);
            // getFormatPropertyType never returns null, so the contains check cannot throw even
            // when propertyType is empty or unknown.
            return PropertyTypeSubclassEnum.BUILDING == sub || getFormatPropertyType().contains("写字楼");
        }

        @Override
        public String getBuildingName() {
            return buildingName;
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
        public String getSunPanDesc() {
            return desc;
        }

        @Override
        public String getRawKeyNumber() {
            return keyNumber;
        }

        @Override
        public String getExclusive() {
            return exclusive;
        }

        /**
         * Always returns an empty string regardless of the object's state.
         */
        @Override
        public String getEntrustInfoFull() {
            return "";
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

        /**
         * Returns "" when propertyType is null or empty, or when the lookup yields no enum;
         * otherwise returns that enum's description. For example, an unmatched code gives "" and a
         * matched code gives its getDesc text.
         */
        public String getFormatPropertyType() {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(propertyType)) {
                PropertyTypeSubclassEnum ptEnum = PropertyTypeSubclassEnum.getEnumById(propertyType);
                if (ptEnum != null) {
                    sb.append(ptEnum.getDesc());
                }
            }
            return sb.toString();
        }
    }

    /**
     * The publish counts are ints, canPublish is a boolean, and the message and title explain the
     * result as Strings.
     */
    public static class HouseCanPublish implements Serializable {
        public int rentPublishCount;
        public int salePublishCount;
        public boolean canPublish;
        public String canPublishMsg;
        public String canPublishTitle;
        public String tempRoomCode;

        public HouseCanPublish() {
        }
    }

    /**
     * Non-static inner class extending PortReturnResult, so instances need an enclosing
     * ModelWrapper. It uses item types nested in PortRoomPagerResult.
     */
    public class PublishHouseResult extends PortReturnResult {
        public int surplusCount;
        public int leftRefreshCount;
        public int refreshedCount;
        public int upRoomCount;

        public PublishHouseList valueMap;
        public PortRoomPagerResult.StatisticItem statisticMap;

        public PublishHouseResult() {
        }
    }

    /**
     * Also a non-static inner class; it holds the room comment items as a list.
     */
    public class PublishHouseList {
        public List<PortRoomPagerResult.RoomItem> roomCommentList;

        public PublishHouseList() {
        }
    }

    /**
     * Tab entry with no no-argument constructor; all six values come through the constructor.
     */
    public static class PublishedTabItem implements IDisplay, Serializable {
        public String title;
        public HouseState bizType;
        public HousePurposeEnum roomType;
        public int count;
        public int goldCount;
        public int recommendCount;

        public PublishedTabItem(String title, HouseState bizType, HousePurposeEnum roomType, int count, int goldCount, int recommendCount) {
            this.title = title;
            this.bizType = bizType;
            this.roomType = roomType;
            this.count = count;
            this.goldCount = goldCount;
            this.recommendCount = recommendCount;
        }

        @Override
        public String getDisplayName() {
            // Builds title followed by the count in parentheses, for example "Sale" and 12 give
            // "Sale(12)". new StringBuilder(title) throws a NullPointerException when title is
            // null, so title must be set.
            return new StringBuilder(title).append("(").append(count).append(")").toString();
        }
    }

    /**
     * The fixed serialVersionUID keeps the serialization id from being derived from the class
     * shape. All six fields, including money, are Strings.
     */
    public static class TradeDeatilItem implements Serializable {
        private static final long serialVersionUID = 7290858389501842613L;
        public String dealTime, detail, money, type, dealNo, status;

        public TradeDeatilItem() {
        }
    }

    /**
     * count and money are Strings, not numbers.
     */
    public static class TDItem {
        public String count, createTime, money, name, phone, url;

        public TDItem() {
        }
    }

    public static class SFRankItem {
        public String name, money, picUrl;

        public SFRankItem() {
        }
    }

    /**
     * The caller's own rank and money sit beside the ranking list, all as Strings.
     */
    public static class SFRankList {
        public List<SFRankItem> rankList;
        public String myRank, myMoney;

        public SFRankList() {
        }
    }

    /**
     * sfNeed is the only int and valid and cityHasActivity the only booleans; tdlist is a String,
     * not a list.
     */
    public static class FlyModel {
        public String sfRank, sfCode, startTime, endTime, tdCount, ftdCount, tdlist, activityUrl, inviteUrl;
        public int sfNeed;
        public boolean valid, cityHasActivity;

        public FlyModel() {
        }
    }

    /**
     * A province name with its city names as plain strings.
     */
    public static class Province {
        public String name;
        public List<String> cities;

        public Province() {
        }
    }

    /**
     * Generic id and name pair; its display text is just the name.
     */
    public static class CommonModel implements IDisplay, Serializable {
        public String id;
        public String name;

        public CommonModel() {
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }

    /**
     * Every input, including the two yes/no conditions, is a String.
     */
    public static class TaxCondition {
        public String residentialType;
        public String purchasePeriod;
        public String buildingArea;
        public String quotaPrice;
        public String registrationPrice;
        public String isSellerOnlyHousing;
        public String isBuyerFirstHousing;

        public TaxCondition() {
        }
    }

    /**
     * Implements Cloneable so the clone below can use Object.clone.
     */
    public static class TaxItem implements Serializable, Cloneable {
        public String id;
        public String houseId;
        public String uniqueEstate;//该房源为唯一住房
        public String saveType;
        public String purchasePeriod;

        public String area;

        public String propertyType;
        public String landAddedTax;
        public String deedTax;
        public String tax;
        public String totalFree;
        public String vat;
        public String applique;
        public String registFee;


        public TaxItem() {
        }

        /**
         * Sets only the five fee fields in this positional order; id, houseId and the rest stay
         * null. All parameters are Strings, so a swapped argument still compiles.
         */
        public TaxItem(String tax, String deedTax, String vat, String applique, String registFee) {
            this.tax = tax;
            this.deedTax = deedTax;
            this.vat = vat;
            this.applique = applique;
            this.registFee = registFee;
        }

        /**
         * Object.clone makes a field-by-field copy. Because every field is an immutable String,
         * reassigning a field on the copy leaves the original unchanged. o stays null only if the
         * exception is thrown.
         */
        @Override
        public Object clone() {
            TaxItem o = null;
            try {
                o = (TaxItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }

    }

    public static class LoanJsBean implements Serializable, Cloneable {
        public String id;
        public String houseId;
        public String interestRate;
        public String years;
        public String loanAmount;
        public String repayment;
        public String payMoney;
        public String totalMoney;
        public String firstPayment;
        public String firstMonthSupply;
        public String monthlyDiminishing;

        public LoanJsBean() {
        }

        /**
         * Same shallow copy as TaxItem.clone; every field is a String, so the copy and the
         * original do not share mutable state.
         */
        @Override
        public Object clone() {
            LoanJsBean o = null;
            try {
                o = (LoanJsBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * Non-static inner class, so instances need an enclosing ModelWrapper.
     */
    public class HouseDescItem implements Serializable, Cloneable {
        public String id;
        public String houseId;
        public String description;

        public HouseDescItem() {
        }

        /**
         * Object.clone also copies the hidden reference to the enclosing ModelWrapper, so the copy
         * shares the same outer instance as the original.
         */
        @Override
        public Object clone() {
            HouseDescItem o = null;
            try {
                o = (HouseDescItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    public static class NeedIdentifyingCode {
        public Boolean need;

        public NeedIdentifyingCode() {
        }
    }

    /**
     * Three String fields, lable, value and lableDesc, are declared in one statement.
     */
    public static class HouseCommentItem implements Serializable {
        public String lable, value, lableDesc;

        public HouseCommentItem() {
        }
    }

    /**
     * Separate comment lists for sale and rent, both null until assigned.
     */
    public static class HouseCommentResult implements Serializable {
        public List<HouseCommentItem> saleRoomComment;
        public List<HouseCommentItem> rentRoomComment;

        public HouseCommentResult() {
        }
    }

    public static class PriceSpan {
        public PriceSpanItem sale;
        public PriceSpanItem rent;

        public PriceSpan() {
        }
    }

    /**
     * The fields are typed CharSequence rather than String, so they can hold Android styled text
     * such as a Spanned as well as plain strings.
     */
    public static class PriceSpanItem {
        public CharSequence price, priceAGG;

        public PriceSpanItem() {
        }
    }

    /**
     * Two lock flags, both false until set.
     */
    public static class RoomAndBuildsIsLock {
        public boolean isLockRoomArea, isLockBuildArea;

        public RoomAndBuildsIsLock() {
        }
    }

    /**
     * id is a primitive long and reads 0 when absent.
     */
    public static class EntrustUploadImage {
        public long id;
        public boolean isComplete;

        public EntrustUploadImage() {
        }
    }

    public static class SurveyStatus {
        public String surveyStatus;

        public SurveyStatus() {
        }
    }

    /**
     * Five booleans, all false until assigned.
     */
    public static class HouseShowUpload {
        public boolean cameramanSurveySwitch;
        public boolean closeUploadImageSwitch;
        public boolean houseHasCameraman;
        public boolean showMore;
        public boolean showUpload;

        public HouseShowUpload() {
        }
    }

    /**
     * Upload result that carries both a plain url and a watermarkUrl, plus a success flag.
     */
    public static class EntrustUploadedImgV4 {
        public String name;
        public String url;
        public String watermarkUrl;
        public boolean success;

        public EntrustUploadedImgV4() {
        }
    }

    /**
     * Older, smaller upload result with only the file name and url.
     */
    public static class EntrustUploadedImg {
        public String fileName;
        public String url;

        public EntrustUploadedImg() {
        }
    }

    public static class EntrustInfo implements Serializable {
        public String id;///委托信息ID
        public String houseId;///房屋ID
        public String propertyImg;///个人房产证URL
        public String propertyImgDate;///个人房产证上传时间(yyyy-MM-dd HH:mm:ss)
        public String propertyImgPersonId;///个人房产证提交人ID
        public String propertyImgPersonName;///个人房产证提交人姓名
        public String idCardImg1;///业主身份证正面URL
        public String idCardImg1Date;///业主身份证正面上传时间(yyyy-MM-dd HH:mm:ss)
        public String idCardImg1PersonId;///业主身份证正面提交人ID
        public String idCardImg2;///业主身份证反面URL
        public String idCardImg2Date;///业主身份证反面上传时间(yyyy-MM-dd HH:mm:ss)
        public String idCardImg2PersonId;///业主身份证反面提交人ID
        public String entrustImg;///业主代理委托书(抵押委托书)url
        public String entrustImgDate;///业主代理委托书(抵押委托书)上传时间(yyyy-MM-dd HH:mm:ss)
        public String entrustImgPersonId;///业主代理委托书(抵押委托书)提交人ID
        public String entrustImgPersonName;///业主代理委托书(抵押委托书)提交人姓名
        public String propertyNo;///委托的房产证号
        public String entrustNumber;///委托编号
        public String houseNumber;///房屋编号
        public String entrustDate;///委托日期（yyyy-MM-dd)
        public String entrustEndDate;///委托截止日期（yyyy-MM-dd)
        public String lastUpdateDate;///最后编辑时间(yyyy-MM-dd HH:mm:ss)

        /**
         * Kept as a String rather than a boolean, so callers compare it as text.
         */
        public String fullInfo;//是否完全录入完成

        public EntrustInfo() {
        }
    }

    /**
     * Assembled from three types declared inside HouseBean.
     */
    public static class EntrustAllDataV4 implements Serializable {
        public HouseBean.AuthoritiesBean authorities;
        public HouseBean.CommonInfoBean commonInfo;
        public List<HouseBean.RoleInfoListBean> roleInfoList;

        public EntrustAllDataV4() {
        }
    }

    /**
     * Wraps EntrustInfo with the viewer's role flags; every flag is false until set.
     */
    public static class EntrustAllData implements Serializable {
        public EntrustInfo entrustInfo;
        public boolean hasHouseNumber;
        public boolean isPermission;// 是否有权限
        public String loginUserId;//经纪人ID
        public boolean isSaleReceivePerson;//是否是签单人
        public boolean isRentReceivePerson;//是否是租单人
        public boolean isCheckHousePerson;//是否是审房人
        public boolean isMaintainPerson;//是否是维护人

        public EntrustAllData() {
        }
    }

    /**
     * Single id field, null until assigned.
     */
    public static class ObjectID implements Serializable {
        public String id;

        public ObjectID() {
        }
    }

    /**
     * Adds a display title on top of Trend; the title is filled by initTilte from mType.
     */
    public static class TrendUI extends Trend {
        public String title;

        public TrendUI() {
        }

        /**
         * Scans TrendEnum in declaration order and takes the description of the first constant
         * whose name equals mType. When nothing matches, including when mType is null, title keeps
         * whatever value it already had.
         */
        public void initTilte() {
            for (TrendEnum trendEnum : TrendEnum.values()) {
                if (TextUtils.equals(trendEnum.name(), mType)) {
                    title = trendEnum.getDesc();
                    break;
                }
            }
        }

        /**
         * Requires exactly the same runtime class, then applies Trend.equals, then also compares
         * title. Two TrendUI objects differing only in title are therefore unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            TrendUI trendUI = (TrendUI) o;

            if (title != null ? !title.equals(trendUI.title) : trendUI.title != null) return false;
            if (unReadNum != trendUI.unReadNum) return false;
            if (id != null ? !id.equals(trendUI.id) : trendUI.id != null) return false;
            if (mType != null ? !mType.equals(trendUI.mType) : trendUI.mType != null) return false;
            if (recentMessage != null ? !recentMessage.equals(trendUI.recentMessage) : trendUI.recentMessage != null)
                return false;
            return dateCreated != null ? dateCreated.equals(trendUI.dateCreated) : trendUI.dateCreated == null;

        }
    }

    /**
     * Summary record compared field by field; recentMessage carries the text to show.
     */
    public static class Trend {
        public String id;
        public int unReadNum;
        public String mType;

        /**
         * 通知显示文本
         */
        public String recentMessage;
        public String dateCreated;

        public Trend() {
        }

        /**
         * Accepts any Trend, subclasses included, and compares unReadNum, id, mType, recentMessage
         * and dateCreated. Null Strings count as equal to each other, so two instances with all
         * Strings null and the same count are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof Trend) {
                Trend trend = (Trend) o;
                if (unReadNum != ((Trend) o).unReadNum) return false;
                if (id != null ? !id.equals(trend.id) : trend.id != null) return false;
                if (mType != null ? !mType.equals(trend.mType) : trend.mType != null) return false;
                if (recentMessage != null ? !recentMessage.equals(trend.recentMessage) : trend.recentMessage != null)
                    return false;
                return dateCreated != null ? dateCreated.equals(trend.dateCreated) : trend.dateCreated == null;
            } else return false;
        }

    }

    /**
     * History entry for a garden and building. roomNo is not part of the constructor and stays
     * null.
     */
    public static class SearchHistorytem implements Serializable {
        public SearchHistorytem() {
        }

        /**
         * The BuildItem must be non-null; its buildId and buildName become buildingId and
         * buildingName. Its own gardenId is ignored in favour of the gardenId argument.
         */
        public SearchHistorytem(BuildItem item, String gardenId, String gardenName) {
            this.gardenId = gardenId;
            this.gardenName = gardenName;
            this.buildingId = item.buildId;
            this.buildingName = item.buildName;
        }

        public String gardenId, gardenName, buildingId, buildingName;
        public String roomNo;
    }

    /**
     * Two separate lists of the same entry type, historyList and topList.
     */
    public static class SearchHistoryResult {
        public List<SearchHistorytem> historyList;
        public List<SearchHistorytem> topList;

        public SearchHistoryResult() {
        }
    }

    /**
     * Building entry used both as a checkable item and as an IBuildSearch. Equality looks only at
     * buildId and buildName.
     */
    public static class BuildItem implements ICheckEntity, IBuildSearch, Serializable {
        public String buildId;
        public String buildName;
        public String gardenId;
        /**
         * Private, unlike the public checked field in XFAppointHouseItem, so it changes only
         * through setChecked.
         */
        private boolean isChecked;

        public BuildItem() {
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        public String getDisplayName() {
            return buildName;
        }

        @Override
        public String getBuildId() {
            return buildId;
        }

        @Override
        public String getBuildName() {
            return buildName;
        }

        /**
         * Compares buildId and buildName with TextUtils.equals, so two nulls match. item must be
         * non-null because its getters are called.
         */
        @Override
        public boolean equalsBuild(IBuildSearch item) {
            return TextUtils.equals(buildId, item.getBuildId()) && TextUtils.equals(buildName, item.getBuildName());
        }

        /**
         * For any IBuildSearch, equality is decided by buildId and buildName alone, ignoring
         * gardenId and the checked flag. For example, two items with id "7" and name "A" but
         * different gardens are equal. Non-IBuildSearch objects, including null, fall back to
         * identity.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof IBuildSearch ? equalsBuild((IBuildSearch) o) : super.equals(o);
        }
    }

    /**
     * Buildings of one garden plus a checkCount, an int that reads 0 until set.
     */
    public static class SearchBuildingResult {
        public List<BuildItem> buildings;
        public int checkCount;
        public String gardenId;
        public String gardenName;

        public SearchBuildingResult() {
        }
    }

    /**
     * Chat and voice account values, held as plain Strings.
     */
    public static class QChatAccount {
        public String rcToken;
        public String rcUserId;
        public String subAccountSid;
        public String subToken;
        public String voipAccount;
        public String voipPwd;

        public QChatAccount() {
        }
    }

    /**
     * One boolean per product, all false until set.
     */
    public static class PermissionSet implements Serializable {
        public boolean hasERP;
        public boolean hasXPT;
        public boolean hasPORT;

        public PermissionSet() {
        }
    }

    /**
     * A product id and its status, both Strings.
     */
    public static class Permission {
        public String productId;
        public String status;

        public Permission() {
        }
    }

    /**
     * Session and host information returned at login. The permission list is not created here and
     * stays null until assigned.
     */
    public static class LoginData {
        public String sessionId;
        public String city;
        public String region;
        public String ERPHost;
        public String QFPortHost;
        public String accountLinkId;
        public String companyId;
        public String valtavanStatus;
        public String valtavanStatusDesc;

        public QChatAccount qchatAccount;

        public List<Permission> productPermissionList;

        public LoginData() {
        }
    }

    /**
     * Single host string.
     */
    public static class HostModel {
        public String host;

        public HostModel() {
        }
    }

    /**
     * Extends LoginData with the person's profile and a copy of the xpt broker fields that XPTData
     * also declares.
     */
    public static class LoginAllData extends LoginData {

        public LoginAllData() {
        }

        public String photoUrl;
        public String personId;
        public String orgId;
        public String name;
        public String cell;
        public String cityMode;
        public String bizType;//SALESMAN:经纪人 STOREMANAGER:店长
        /**
         * Returns true only when bizType is exactly "SALESMAN"; the comparison is case-sensitive,
         * so "salesman" gives false, as does null or empty.
         */
        public boolean isSalesMan(){
            return !TextUtils.isEmpty(bizType)&&"SALESMAN".equals(bizType);
        }
        /**
         * Returns true only when bizType is exactly "STOREMANAGER", with the same case-sensitive
         * rule as isSalesMan.
         */
        public boolean isSTOREMANAGER(){
            return !TextUtils.isEmpty(bizType)&&"STOREMANAGER".equals(bizType);
        }

        public String xptBrokerId;
        public String xptBrokerIcon;
        public String xptBrokerName;
        public String xptBrokerPhone;
        public String xptAreaName;
        public String xptCompanyName;
        public String xptStoreName;
        public String xptBrokerPosition;
        public String xptAreaId;
        public String xptCompanyType;
    }

    /**
     * Repeats the person fields of LoginAllData and adds department and pinGuanPhone. It has no
     * bizType helper methods, so callers compare the string themselves.
     */
    public static class ERPData{
        public String photoUrl;//头像
        public String personId;
        public String orgId;
        public String name;//姓名
        public String cell;//手机号
        public String cityMode;
        public String bizType;//经纪人/店长 SALESMAN:经纪人 STOREMANAGER:店长
        public String department;
        public String pinGuanPhone;//品管人员手机号

        public ERPData() {
        }
    }

    /**
     * Holds the same ten xpt fields that LoginAllData declares, as a standalone holder.
     */
    public static class XPTData{
        public String xptBrokerId;
        public String xptBrokerIcon;
        public String xptBrokerName;
        public String xptBrokerPhone;
        public String xptAreaName;
        public String xptCompanyName;
        public String xptStoreName;
        public String xptBrokerPosition;
        public String xptAreaId;
        public String xptCompanyType;

        public XPTData() {
        }
    }

    /**
     * Adds a value next to the name inherited from NameModel.
     */
    public static class ValueModel extends NameModel {
        public String value;

        public ValueModel() {
        }
    }

    public static class NameModel {
        public String name;

        public NameModel() {
        }
    }

    /**
     * money is a whole-number int; the bank and card fields are Strings.
     */
    public static class WithdrawModel {
        public String bank;
        public String cardNo;
        public int money;
        public String name;
        public String openBranch;
        public String openCity;

        public WithdrawModel() {
        }
    }

    /**
     * Both bounds start at -1 instead of 0, so a new instance reads min -1 and max -1 until each
     * is assigned.
     */
    public static class RegionModel implements Serializable {
        public int min = -1;
        public int max = -1;

        public RegionModel() {
        }
    }

    /**
     * Has no fields at all.
     */
    public static class PlainModel {

        public PlainModel() {
        }
    }

    /**
     * Two constants: SUCCESS has ordinal 0 and ERROR has ordinal 1.
     */
    public enum CommonStatus {
        SUCCESS,
        ERROR;

        CommonStatus() {
        }
    }

}
