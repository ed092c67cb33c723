/*
 * Holds the event id strings reported to the Umeng analytics SDK through MobclickAgent, together
 * with static helpers that pick one id from a house state, business type or flag. The getters
 * choose between a sale_ and a rent_ (or port_sale/port_rent) pair by comparing their input
 * against fixed strings or enum constants, and return null when nothing matches. The onEvent
 * overloads forward to MobclickAgent only when the id is non-empty, so a getter's null result can
 * be passed straight to onEvent and simply records nothing. Nothing is stored between calls.
 */
package com.valtavan.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.valtavan.erp.model.PanelSourceModel;
import com.valtavan.erp.qenum.ApplicationTypeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 关于友盟统计的帮助类
 */
public class UmengAnalysisUtil {

    /**
     * The string value, not the field name, is the id sent to MobclickAgent; most values equal
     * their field names, but not all (xf_lpxq_lpdt sends "newhouse_lpxq_lpdt"), so callers should
     * always use the constant rather than retyping its name.
     */
    public static final String ucenter_my = "ucenter_my";

    /**
     * 设置
     */
    public static final String ucenter_setting = "ucenter_setting";

    /**
     * 清除缓存
     */
    public static final String ucenter_set_clearCache = "ucenter_set_clearCache";

    /**
     * 设置开启推送页签的点击事件
     */
    public static final String ucenter_set_openPush = "ucenter_set_openPush";

    /**
     * 设置关闭推送页签
     */
    public static final String ucenter_set_closePush = "ucenter_set_closePush";

    /**
     * 选择显示完整的新房经纪人信息
     */
    public static final String ucenter_set_showNewHouseBrokerage = "ucenter_set_showNewHouseBrokerage";

    /**
     * 选择隐藏部分新房经纪人信息
     */
    public static final String ucenter_set_hideNewHouseBrokerage = "ucenter_set_hideNewHouseBrokerage";

    /**
     * 设置个性签名
     */
    public static final String ucenter_editMotto = "ucenter_editMotto";

    /**
     * 我的奖励，包含成就页签，奖励金额，排行榜，成就
     */
    public static final String ucenter_myRecord = "ucenter_myRecord";

    /**
     * 我的钱包，包含：可提现金额，奖励记录，账户余额，提现到工资卡，获取收益，查看详情。
     */
    public static final String ucenter_myMoney = "ucenter_myMoney";

    /** 新房 **/

    //房价详情
    public static final String xf_lpxq_lpdt = "newhouse_lpxq_lpdt";

    /**
     * 房源
     **/

    //点击进入房源列表
    public static final String port_main = "port_main";

    //刷新房源数据
    public static final String port_saleRefresh = "port_saleRefresh";

    //批量刷新房源
    public static final String port_saleBatchRefresh = "port_saleBatchRefresh";

    //点击编辑某个房源信息
    public static final String port_saleEdit = "port_saleEdit";


    //点击租房编辑某个房源信息
    public static final String port_rentEdit = "port_rentEdit";

    //点击上架某个房源信息
    public static final String port_saleOnShelve = "port_saleOnShelve";

    //点击下架某个房源信息
    public static final String port_saleDownShelve = "port_saleDownShelve";

    //点击删除某个房源信息
    public static final String port_saleDelete = "port_saleDelete";

    //点击上架某个租房房源信息
    public static final String port_rentOnShelve = "port_rentOnShelve";

    //点击下架某个租房房源信息
    public static final String port_rentDownShelve = "port_rentDownShelve";

    //点击删除某个租房房源信息
    public static final String port_rentDelete = "port_rentDelete";

    //点击上传新房源
    public static final String port_addNewHouseInfo = "port_addNewHouseInfo";

    //通过输入地址上传新房源
    public static final String port_addHouseInfoFromSec = "port_addHouseInfoFromSec";

    //通过输入地址上传新的租房房源
    public static final String port_addHouseInfoFromRent = "port_addHouseInfoFromRent";

    //按月刷新租房房源信息
    public static final String port_rentRefresh = "port_rentRefresh";

    //租房的批量刷新
    public static final String port_rentBatchRefresh = "port_rentBatchRefresh";

    //通过语音输入上传某个房源的评论
    public static final String port_speechAddHouseComment = "port_speechAddHouseComment";

    //通过语音输入为某个房源添加标签
    public static final String port_speechAddHouseTitle = "port_speechAddHouseTitle";

    /** 客源 **/

    //我把客户转为400电话
    public static final String customer_to_private_400 = "customer_to_private_400";

    //我联系400给我带来的客户
    public static final String customer_contact_400 = "customer_contact_400";


    /**
     * 客户合作（是对他人提交）
     **/
    public static final String CustomerCooperateAdd = "CustomerCooperateAdd";

    /**
     * 客户列表
     */
    public static final String CustomerList = "CustomerList";

    /**
     * 填加客户跟进
     */
    public static final String CustomerAddFollow = "CustomerAddFollow";
    /**
     * 客户跟进列表
     */
    public static final String CustomerFollowList = "CustomerFollowList";

    /**
     * 联系客户（拨打客户电话）
     */
    public static final String ContactCustomerCall = "ContactCustomerCall";

    /**
     * 联系客户（发短信客户）
     */
    public static final String ContactCustomerMms = "ContactCustomerMms";

    /**
     * 客户更新详情
     */
    public static final String CustomerEdit = "CustomerEdit";

    //添加客户
    public static final String CustomerAdd = "CustomerAdd";

    /**
     * 成交记录
     */
    public static final String ClinchRecord = "ClinchRecord";
    /**
     * 成交记录详情
     */
    public static final String ClinchRecordDetail = "ClinchRecordDetail";
    /**
     * 成交记录添加评论
     */
    public static final String ClinchRecordAddComment = "ClinchRecordAddComment";


    /**
     * 客户详情
     */
    public static final String CustomerDetail = "CustomerDetail";

    /**
     * Ids in this class mix styles (snake_case such as ucenter_my, PascalCase such as this one);
     * each value is passed on exactly as written.
     */
    public static final String MyCenter = "MyCenter";

    /** 人脉 **/
    public static final String addbook_list = "addbook_list";
    //搜索人脉
    public static final String addbook_searchWithKeywords = "addbook_searchWithKeywords";
    //从分类里搜索人
    public static final String addbook_searchWithOrg = "addbook_searchWithOrg";
    //查看人脉信息
    public static final String addbook_detail = "addbook_detail";
    //给人脉打短信
    public static final String addbook_contactWithMMS = "addbook_contactWithMMS";
    //给人脉打电话
    public static final String addbook_contactWithPhone = "addbook_contactWithPhone";
    //添加房源信息
    public static final String addHouseInfo = "addHouseInfo";


    //我的页面


    /**
     * 微店编辑
     */
    public static final String microshop_edit = "microshop_edit";

    /**
     * 微店首页点击进入微店
     */
    public static final String microshop_main = "microshop_main";
    /**
     * 微店页模板中的分享QQ好友
     */
    public static final String microshop_shareToQQ = "microshop_shareToQQ";
    /**
     * 微店页模板中的分享微信朋友圈
     */
    public static final String microshop_shareToWechatCircleOfFriends = "microshop_shareToWechatCircleOfFriends";
    /**
     * 微店页模板中的分享微信好友
     */
    public static final String microshop_shareToWechatFriends = "microshop_shareToWechatFriends";

    /**
     * The QF_ ids are not used by any helper below; callers pass them directly to onEvent.
     */
    public static final String QF_AddHouse_Rent = "QF_AddHouse_Rent";
    public static final String QF_AddHouse_Sale = "QF_AddHouse_Sale";
    public static final String QF_Filter_Qf = "QF_Filter_Qf";
    public static final String QF_Filter_Rent = "QF_Filter_Rent";
    public static final String QF_Filter_Sale = "QF_Filter_Sale";
    public static final String QF_HouseDetail_AbandonMaintenance = "QF_HouseDetail_AbandonMaintenance";
    public static final String QF_HouseDetail_AddFollow = "QF_HouseDetail_AddFollow";
    public static final String QF_HouseDetail_AddKey = "QF_HouseDetail_AddKey";
    public static final String QF_HouseDetail_Attention = "QF_HouseDetail_Attention";
    public static final String QF_HouseDetail_Contact = "QF_HouseDetail_Contact";
    public static final String QF_HouseDetail_Edit = "QF_HouseDetail_Edit";
    public static final String QF_HouseDetail_Entrust = "QF_HouseDetail_Entrust";
    public static final String QF_HouseDetail_EntrustMan = "QF_HouseDetail_EntrustMan";
    public static final String QF_HouseDetail_FinishEntrust = "QF_HouseDetail_FinishEntrust";
    public static final String QF_HouseDetail_Follow = "QF_HouseDetail_Follow";
    public static final String QF_HouseDetail_Garden = "QF_HouseDetail_Garden";
    public static final String QF_HouseDetail_GrabMaintenance = "QF_HouseDetail_GrabMaintenance";
    public static final String QF_HouseDetail_History = "QF_HouseDetail_History";
    public static final String QF_HouseDetail_Key = "QF_HouseDetail_Key";
    public static final String QF_HouseDetail_Loan = "QF_HouseDetail_Loan";
    public static final String QF_HouseDetail_Maintenance = "QF_HouseDetail_Maintenance";
    public static final String QF_HouseDetail_Owner = "QF_HouseDetail_Owner";
    public static final String QF_HouseDetail_Poster_Save = "QF_HouseDetail_Poster_Save";
    public static final String QF_HouseDetail_Receive = "QF_HouseDetail_Receive";
    public static final String QF_HouseDetail_Report = "QF_HouseDetail_Report";
    public static final String QF_HouseDetail_SendToPort = "QF_HouseDetail_SendToPort";
    public static final String QF_HouseDetail_Share = "QF_HouseDetail_Share";
    public static final String QF_HouseDetail_Share_DelScholl = "QF_HouseDetail_Share_DelScholl";
    public static final String QF_HouseDetail_Share_Poster = "QF_HouseDetail_Share_Poster";
    public static final String QF_HouseDetail_Survey = "QF_HouseDetail_Survey";
    public static final String QF_HouseDetail_Tax = "QF_HouseDetail_Tax";
    public static final String QF_HouseList_Sort_Rent = "QF_HouseList_Sort_Rent";
    public static final String QF_HouseList_Sort_Sale = "QF_HouseList_Sort_Sale";
    public static final String QF_Message_Appointment = "QF_Message_Appointment";
    public static final String QF_Message_Bottom = "QF_Message_Bottom";
    public static final String QF_Message_CustomerTrends = "QF_Message_CustomerTrends";
    public static final String QF_Message_HouseDetail = "QF_Message_HouseDetail";
    public static final String QF_Message_HouseList = "QF_Message_HouseList";
    public static final String QF_Message_HouseReport = "QF_Message_HouseReport";
    public static final String QF_Message_HouseTrends = "QF_Message_HouseTrends";
    public static final String QF_My_Logout = "QF_My_Logout";
    public static final String QF_My_SaveShareQRCode = "QF_My_SaveShareQRCode";
    public static final String QF_My_ShareQRCode = "QF_My_ShareQRCode";
    public static final String QF_Search_Build_Cnt = "QF_Search_Build_Cnt";
    public static final String QF_Search_Customer = "QF_Search_Customer";
    public static final String QF_Search_FromAddress = "QF_Search_FromAddress";
    public static final String QF_Search_FromCustomer = "QF_Search_FromCustomer";
    public static final String QF_Search_FromHistory = "QF_Search_FromHistory";
    public static final String QF_Search_FromMyHouse = "QF_Search_FromMyHouse";
    public static final String QF_Search_FromRecommend = "QF_Search_FromRecommend";
    public static final String QF_Search_Home = "QF_Search_Home";
    public static final String QF_Search_HouseNum_Cnt = "QF_Search_HouseNum_Cnt";
    public static final String QF_Search_Lastest_Cnt = "QF_Search_Lastest_Cnt";
    public static final String QF_Search_Local_Cnt = "QF_Search_Local_Cnt";
    public static final String QF_Search_Rent = "QF_Search_Rent";
    public static final String QF_Search_Rent_Cnt = "QF_Search_Rent_Cnt";
    public static final String QF_Search_Sale = "QF_Search_Sale";
    public static final String QF_Search_Sale_Cnt = "QF_Search_Sale_Cnt";
    public static final String QF_Search_Speech_Cnt = "QF_Search_Speech_Cnt";
    public static final String QF_Search_Workmate = "QF_Search_Workmate";
    public static final String QF_TimeLine_Enter = "QF_TimeLine_Enter";
    public static final String QF_TimeLine_Operate = "QF_TimeLine_Operate";
    public static final String QF_TimeLine_Rule_Follow = "QF_TimeLine_Rule_Follow";
    /**
     * These four values contain a hyphen ("XF-FDCalculate") that the Java field names cannot, so
     * the id text differs from the field name.
     */
    public static final String XFFDCalculate = "XF-FDCalculate";
    public static final String XFSFCalculate = "XF-SFCalculate";
    public static final String XFShareFriend = "XF-ShareFriend";
    public static final String XFShareMessage = "XF-ShareMessage";
    public static final String XFShareQQ = "XF-ShareQQ";
    public static final String XFShareTimeline = "XF-ShareTimeline";
    public static final String evaluation_price_query = "evaluation_price_query";
    public static final String join_speechSearchGarden = "join_speechSearchGarden";
    public static final String newhouse_fxyj = "newhouse_fxyj";
    /**
     * Unlike their neighbours, these four values end in an underscore ("poster_save_",
     * "qf_hbook_share_"); that underscore is part of the id.
     */
    public static final String poster_save = "poster_save_";
    public static final String poster_share = "poster_share_";
    public static final String qf_hbook_save = "qf_hbook_save_";
    public static final String qf_hbook_share = "qf_hbook_share_";
    public static final String qf_hbool_my_save = "qf_hbool_my_save";
    public static final String qf_hbool_my_share = "qf_hbool_my_share";
    public static final String qf_timeline_download = "qf_timeline_download";
    /**
     * The rent_ ids mirror the sale_ ids below one for one, and the helpers pick between each pair
     * by house state; sale_grabHouseMaintenance is the only sale_ id here with no rent_
     * counterpart.
     */
    public static final String rent_ContactYezhu = "rent_ContactYezhu";
    public static final String rent_addHouseKey = "rent_addHouseKey";
    public static final String rent_allHouseList = "rent_allHouseList";
    public static final String rent_cancelFavorite = "rent_cancelFavorite";
    public static final String rent_editHouseHolder = "rent_editHouseHolder";
    public static final String rent_editHouseInfo = "rent_editHouseInfo";
    public static final String rent_editHouseKeyHolder = "rent_editHouseKeyHolder";
    public static final String rent_editHouseStatus = "rent_editHouseStatus";
    /**
     * Returned by getPortAddHouseEventId for an imported rent house, together with
     * sale_exportToValtavan for an imported sale house.
     */
    public static final String rent_exportToValtavan = "rent_exportToValtavan";
    public static final String rent_favorite = "rent_favorite";
    public static final String rent_favoriteHouseList = "rent_favoriteHouseList";
    public static final String rent_followList = "rent_followList";
    public static final String rent_followListenRecording = "rent_followListenRecording";
    public static final String rent_houseAlbum = "rent_houseAlbum";
    /**
     * Chosen by getHouseDetailEventId when the state string is exactly "RENT".
     */
    public static final String rent_houseDetail = "rent_houseDetail";
    public static final String rent_maintainHouseList = "rent_maintainHouseList";
    public static final String rent_myHouseList = "rent_myHouseList";
    public static final String rent_saledHouseList = "rent_saledHouseList";
    public static final String rent_saveFollow = "rent_saveFollow";
    public static final String rent_shareToCircleOfFriends = "rent_shareToCircleOfFriends";
    public static final String rent_shareToMMS = "rent_shareToMMS";
    public static final String rent_shareToQQ = "rent_shareToQQ";
    public static final String rent_shareToWechat = "rent_shareToWechat";
    public static final String rent_speechSearch = "rent_speechSearch";
    public static final String rent_ziliaoHouseList = "rent_ziliaoHouseList";
    public static final String sale_ContactYezhu = "sale_ContactYezhu";
    public static final String sale_addHouseKey = "sale_addHouseKey";
    public static final String sale_allHouseList = "sale_allHouseList";
    public static final String sale_cancelFavorite = "sale_cancelFavorite";
    public static final String sale_editHouseHolder = "sale_editHouseHolder";
    public static final String sale_editHouseInfo = "sale_editHouseInfo";
    public static final String sale_editHouseKeyHolder = "sale_editHouseKeyHolder";
    public static final String sale_editHouseStatus = "sale_editHouseStatus";
    public static final String sale_exportToValtavan = "sale_exportToValtavan";
    public static final String sale_favorite = "sale_favorite";
    public static final String sale_favoriteHouseList = "sale_favoriteHouseList";
    public static final String sale_followList = "sale_followList";
    public static final String sale_followListenRecording = "sale_followListenRecording";
    /**
     * Has no rent_ twin and no helper returns it, so it is only reported when a caller passes it
     * directly.
     */
    public static final String sale_grabHouseMaintenance = "sale_grabHouseMaintenance";
    public static final String sale_houseAlbum = "sale_houseAlbum";
    public static final String sale_houseDetail = "sale_houseDetail";
    public static final String sale_maintainHouseList = "sale_maintainHouseList";
    public static final String sale_myHouseList = "sale_myHouseList";
    public static final String sale_saledHouseList = "sale_saledHouseList";
    public static final String sale_saveFollow = "sale_saveFollow";
    public static final String sale_shareToCircleOfFriends = "sale_shareToCircleOfFriends";
    public static final String sale_shareToMMS = "sale_shareToMMS";
    public static final String sale_shareToQQ = "sale_shareToQQ";
    public static final String sale_shareToWechat = "sale_shareToWechat";
    public static final String sale_speechSearch = "sale_speechSearch";
    public static final String sale_ziliaoHouseList = "sale_ziliaoHouseList";
    /**
     * The village_ ids have no sale/rent split and are not selected by any helper.
     */
    public static final String village_album = "village_album";
    public static final String village_detail = "village_detail";
    public static final String village_rentHouseList = "village_rentHouseList";
    public static final String village_secondHouseList = "village_secondHouseList";

    /**
     * Every member is static, so an instance holds no state and is not needed to report events.
     */
    public UmengAnalysisUtil() {
        super();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null id from one of the getters is
     * dropped here instead of reaching MobclickAgent.
     */
    public static void onEvent(Context context, String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * Only the id is checked; value is passed through unchanged, null or empty included, as the
     * event's label.
     */
    public static void onEvent(Context context, String eventId, String value) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId, value);
        }
    }

    /**
     * Only the id is checked; the map of attribute pairs is handed to MobclickAgent as given,
     * including when it is null or empty.
     */
    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    /**
     * Maps the list being opened to a list-view event id. A null panel source counts as the full
     * list; otherwise the source's value is compared, case-sensitively, against "All", "RECEIVE",
     * "FAVORITE", "DATA", "maintainPerson" and "SALED" in that order. Example: RENT with value
     * "FAVORITE" gives "rent_favoriteHouseList"; a value such as "all" or "OTHER" matches no
     * branch and yields null.
     */
    public static String getHouseListEventId(HouseState houseState, PanelSourceModel selPanelSource) {
        String eventId = null;
        // No source selected is treated the same as the "All" source below.
        if (selPanelSource == null) {
            // Only HouseState.SALE selects a sale_ id; every other state, null included, falls
            // into the else branch and gets the rent_ id.
            if (houseState == HouseState.SALE) {
                eventId = sale_allHouseList;
            } else {
                eventId = rent_allHouseList;
            }
        } else if (selPanelSource != null && TextUtils.equals("All", selPanelSource.value)) {
            if (houseState == HouseState.SALE) {
                eventId = sale_allHouseList;
            } else {
                eventId = rent_allHouseList;
            }
        } else if (selPanelSource != null && TextUtils.equals("RECEIVE", selPanelSource.value)) {
            // "RECEIVE" maps to the my-house-list ids, not to an id named after receiving.
            if (houseState == HouseState.SALE) {
                eventId = sale_myHouseList;
            } else {
                eventId = rent_myHouseList;
            }
        } else if (selPanelSource != null && TextUtils.equals("FAVORITE", selPanelSource.value)) {
            if (houseState == HouseState.SALE) {
                eventId = sale_favoriteHouseList;
            } else {
                eventId = rent_favoriteHouseList;
            }
        } else if (selPanelSource != null && TextUtils.equals("DATA", selPanelSource.value)) {
            // "DATA" maps to the ziliao list ids.
            if (houseState == HouseState.SALE) {
                eventId = sale_ziliaoHouseList;
            } else {
                eventId = rent_ziliaoHouseList;
            }
        } else if (selPanelSource != null && TextUtils.equals("maintainPerson", selPanelSource.value)) {
            // The comparison is exact, so the mixed-case "maintainPerson" must be matched letter
            // for letter.
            if (houseState == HouseState.SALE) {
                eventId = sale_maintainHouseList;
            } else {
                eventId = rent_maintainHouseList;
            }
        }else if (selPanelSource != null && TextUtils.equals("SALED", selPanelSource.value)) {
            if (houseState == HouseState.SALE) {
                eventId = sale_saledHouseList;
            } else {
                eventId = rent_saledHouseList;
            }
        }
        // Still null when the source value matched none of the branches; onEvent then records
        // nothing.
        return eventId;
    }

    /**
     * 该房源是租房还是二手房，如果是二手房传递SALE
     */
    public static String getHouseDetailEventId(String houseSate) {
        // The state is compared with HouseState.SALE.name() and HouseState.RENT.name(), that is
        // "SALE" and "RENT", exactly and case-sensitively. Example: "RENT" gives
        // "rent_houseDetail", while null, "" or "rent" all give null; the empty first branch
        // exists only to leave null for a missing state.
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {
        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            eventId = sale_houseDetail;
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            eventId = rent_houseDetail;
        }
        return eventId;
    }

    /**
     * Same matching as getHouseDetailEventId: "SALE" gives sale_editHouseInfo, "RENT" gives
     * rent_editHouseInfo, any other string or null gives null.
     */
    public static String getHouseEditEventId(String houseSate) {
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {
        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            eventId = sale_editHouseInfo;
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            eventId = rent_editHouseInfo;
        }
        return eventId;
    }

    /**
     * Takes the state as a String, not a HouseState; "SALE" gives sale_editHouseStatus, "RENT"
     * gives rent_editHouseStatus, anything else null.
     */
    public static String getEditHouseStatus(String houseSate) {
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {
        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            eventId = sale_editHouseStatus;
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            eventId = rent_editHouseStatus;
        }
        return eventId;
    }


    /**
     * Picks the id for a change of responsible person. The state must be SALE or RENT and the
     * operation must be a person change valid for that state; any other pairing leaves null.
     * Example: (SALE, CHANGEKEYPERSON) gives "sale_editHouseKeyHolder", while (SALE,
     * CHANGERENTPERSON) gives null.
     */
    public static String getEditProcessOperate(HouseState houseSate, ApplicationTypeEnum processOperateEnum) {
        String eventId = null;
        // Both null checks must come first: a switch on a null enum throws NullPointerException,
        // so a null operation would fail inside the switch statements below.
        if (houseSate == null || processOperateEnum == null) {

        } else if (houseSate == HouseState.SALE) {
            // The switch has no default, so any constant other than the two listed falls through
            // with eventId still null.
            switch (processOperateEnum) {
                case CHANGESALEPERSON:
                    eventId = sale_editHouseHolder;
                    break;
                case CHANGEKEYPERSON:
                    eventId = sale_editHouseKeyHolder;
                    break;
            }
        } else if (houseSate == HouseState.RENT) {
            // Rent houses use CHANGERENTPERSON where sale houses use CHANGESALEPERSON;
            // CHANGEKEYPERSON is shared and resolves by state.
            switch (processOperateEnum) {
                case CHANGERENTPERSON:
                    eventId = rent_editHouseHolder;
                    break;
                case CHANGEKEYPERSON:
                    eventId = rent_editHouseKeyHolder;
                    break;
            }
        }
        // Null for a null input, an unhandled operation, or a state other than SALE or RENT.
        return eventId;
    }

    /**
     * "SALE" gives sale_addHouseKey and "RENT" gives rent_addHouseKey; any other text, null or
     * empty gives null.
     */
    public static String getAddKey(String houseSate) {
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {
        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            eventId = sale_addHouseKey;
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            eventId = rent_addHouseKey;
        }
        return eventId;
    }

    /**
     * Reports opening the house album; matching is exact, as with the other String-state helpers.
     */
    public static String getHousePhoto(String houseSate) {
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {
        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            eventId = sale_houseAlbum;
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            eventId = rent_houseAlbum;
        }
        return eventId;
    }

    /**
     * The state picks the sale or rent pair and isFav picks within it: true gives the favorite id,
     * false the cancel id. Example: ("SALE", false) gives "sale_cancelFavorite". For an unmatched
     * state the flag is ignored and null comes back.
     */
    public static String getHouseFavEventId(String houseSate, boolean isFav) {
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {

        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            if (isFav) {
                eventId = sale_favorite;
            } else {
                eventId = sale_cancelFavorite;
            }
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            if (isFav) {
                eventId = rent_favorite;
            } else {
                eventId = rent_cancelFavorite;
            }
        }
        return eventId;
    }

    /**
     * "SALE" gives sale_ContactYezhu and "RENT" gives rent_ContactYezhu; other values give null.
     */
    public static String getHouseContactEventId(String houseSate) {
        String eventId = null;
        if (TextUtils.isEmpty(houseSate)) {

        } else if (TextUtils.equals(HouseState.SALE.name(), houseSate)) {
            eventId = sale_ContactYezhu;
        } else if (TextUtils.equals(HouseState.RENT.name(), houseSate)) {
            eventId = rent_ContactYezhu;
        }
        return eventId;
    }

    /**
     * 根据业务类型获取上架的埋点id
     *
     * @param bizType
     * @return
     */
    public static String getPortShelveEventId(String bizType) {
        // Matches the literal strings "SALE" and "RENT" rather than HouseState names, and returns
        // port_ ids instead of sale_/rent_ ids; matching is case-sensitive, so "sale" gives null.
        String eventId = null;
        if (TextUtils.isEmpty(bizType)) {

        } else if (TextUtils.equals("SALE", bizType)) {
            eventId = port_saleOnShelve;
        } else if (TextUtils.equals("RENT", bizType)) {
            eventId = port_rentOnShelve;
        }
        return eventId;
    }

    /**
     * 根据业务类型获取下架的埋点id
     *
     * @param bizType
     * @return
     */
    public static String getPortDownEventId(String bizType) {
        // Same matching as getPortShelveEventId, yielding port_saleDownShelve or
        // port_rentDownShelve.
        String eventId = null;
        if (TextUtils.isEmpty(bizType)) {

        } else if (TextUtils.equals("SALE", bizType)) {
            eventId = port_saleDownShelve;
        } else if (TextUtils.equals("RENT", bizType)) {
            eventId = port_rentDownShelve;
        }
        return eventId;
    }

    /**
     * 根据业务类型获取删除的埋点id
     *
     * @param bizType
     * @return
     */
    public static String getPortDelEventId(String bizType) {
        // Same matching again, yielding port_saleDelete or port_rentDelete; any other type gives
        // null.
        String eventId = null;
        if (TextUtils.isEmpty(bizType)) {

        } else if (TextUtils.equals("SALE", bizType)) {
            eventId = port_saleDelete;
        } else if (TextUtils.equals("RENT", bizType)) {
            eventId = port_rentDelete;
        }

        return eventId;
    }

    /**
     * @param bizType  业务类型
     * @param isEdit   是否编辑
     * @param isImport 是否导入房源
     */
    public static String getPortAddHouseEventId(String bizType, boolean isEdit, boolean isImport) {
        // Decision order: an empty type gives null whatever the flags; isEdit is checked before
        // isImport, so an edit is never reported as an import. Example: ("SALE", false, true)
        // gives "sale_exportToValtavan"; ("SALE", true, true) gives "port_saleEdit".
        String tag = null;
        if (TextUtils.isEmpty(bizType)) {

        } else if (isEdit) {
            // Only an exact "RENT" selects port_rentEdit; any other non-empty type, such as
            // "SALE", "rent" or an unknown value, gets port_saleEdit.
            tag = "RENT".equals(bizType) ? port_rentEdit : port_saleEdit;
        } else {
            // 不是编辑，根据isImport 去判断
            if (isImport) {
                // 导入的房源，按业务类型区分
                if ("SALE".equalsIgnoreCase(bizType)) {
                    // The sale check ignores case, so "sale" also matches, while the rent check
                    // below is exact; an import with "rent" or an unknown type leaves tag null.
                    tag = sale_exportToValtavan;
                } else if ("RENT".equals(bizType)) {
                    tag = rent_exportToValtavan;
                }
            } else {
                // 上传新房源
                tag = port_addNewHouseInfo;
            }
        }
        // Null only for an empty type or an import whose type is neither a case-insensitive "SALE"
        // nor an exact "RENT".
        return tag;
    }

}
