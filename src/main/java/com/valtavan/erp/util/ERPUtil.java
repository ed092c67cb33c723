/*
 * Static helpers for the ERP screens: login analytics events, key strings for the application's
 * TinyDb store, launchers for the two dialing activities, duration and date text formatting,
 * screen width, string masking, and Gson parsing of server replies. The dial launchers remove the
 * stored last-dial time and id under the same keys that genDialTimeKey, genDialIdKey and their
 * appointment counterparts build, so suffixes in the key builders and the launchers must stay in
 * step. In the parse helpers, an empty reply is first replaced by a failure string, and a parse
 * exception yields a result built from the parse-error text.
 */
package com.valtavan.erp.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.DateTimeUtils;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.Utils;
import com.valtavan.erp.activity.AppointmentDialingActivity;
import com.valtavan.erp.activity.DialingActivity;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.TinkerManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ERPUtil {

    /**
     * erp登录友盟统计
     */
    public static void umengAnalysis(Context context, String name,
                                     String phone) {
        // QFERPLoginAnalysisDetail
        StringBuilder builder = new StringBuilder(name);
        // The detail value joins name, phone, the literal platform tag, local version and uid with
        // hyphens, giving name-phone-android-version-uid.
        builder.append("-").append(phone).append("-").append("android");
        builder.append("-")
                .append(Utils.getLocalVersion(context.getApplicationContext()));
        builder.append("-").append(Utils.getUid(context.getApplicationContext()));
        // Sends the detail event with that string as its value, then a second event with no value
        // that only counts the login.
        MobclickAgent.onEvent(context, "QFERPLoginAnalysisDetail",
                builder.toString());
        // QFERPLoginAnalysisCount
        MobclickAgent.onEvent(context, "QFERPLoginAnalysisCount");
    }
    /**
     * 获取最后一次拨号时间的key
     *
     */
    public static String genDialTimeKey(BaseActivity context) {
        // The key is the agent id from PortUtil plus a fixed suffix, so each agent keeps its own
        // last-dial time; gotoDialActivity removes this key.
        return new StringBuilder(PortUtil.getAgentId(context)).append("_lasted_dail_time").toString();
    }

    /**
     * 获取最后一次拨号id的key
     *
     */
    public static String genDialIdKey(BaseActivity context) {
        // Same agent prefix with a different suffix, so the last-dial id never collides with the
        // time key.
        return new StringBuilder(PortUtil.getAgentId(context)).append("_lasted_dail_Id").toString();
    }
    /**
     * 获取算税的key
     *
     */
    public static String genTaxToCalcKey(String houseId, String personId) {
        // For example, houseId 12 and personId 7 give "taxToCalc_12_7"; a null part is written as
        // the text null.
        return "taxToCalc_" + houseId + "_" + personId;
    }

    /**
     * 获取预约未读的key
     *
     */
    public static String genUnreadCountKey(String agentId) {
        return "unreadCount_" + agentId;
    }

    /**
     * Removes the current agent's stored last-dial time and id before launching, so
     * DialingActivity does not see values from an earlier call; houseId and conert go in as extras
     * under those names, and closeOwner passes unchanged to SystemUtil.gotoActivity.
     */
    public static void gotoDialActivity(BaseActivity context, String houseId, String conert, boolean closeOwner) {
        ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getTinyDb().remove(ERPUtil.genDialTimeKey(context));//清除上次拨号时间
        ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getTinyDb().remove(ERPUtil.genDialIdKey(context));//清除上次拨号id
        Map<String, Serializable> parms = new HashMap<String, Serializable>();
        parms.put("houseId", houseId);
        parms.put("conert", conert);

        SystemUtil.gotoActivity(context, DialingActivity.class, closeOwner, parms);
    }
    /**
     * 获取最后一次预约拨号时间的key
     *
     */
    public static String genAppointmentDialTimeKey(BaseActivity context) {
        return new StringBuilder(PortUtil.getAgentId(context)).append("_lasted_appointment_dail_time").toString();
    }
    /**
     * Counterpart of genDialIdKey for appointment calls; the separate suffix keeps appointment
     * dial state apart from ordinary dial state for the same agent.
     */
    public static String genAppointmentDialIdKey(BaseActivity context) {
        return new StringBuilder(PortUtil.getAgentId(context)).append("_lasted_appointment_dail_Id").toString();
    }
    /**
     * Same flow as gotoDialActivity, but it clears the appointment keys and passes appointmentId
     * and appointmentProcessId to AppointmentDialingActivity.
     */
    public static void gotoAppointmentDialActivity(BaseActivity context, String appointmentId, String appointmentProcessId, boolean closeOwner) {
        ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getTinyDb().remove(ERPUtil.genAppointmentDialTimeKey(context));//清除上次预约拨号时间
        ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getTinyDb().remove(ERPUtil.genAppointmentDialIdKey(context));//清除上次预约拨号id
        Map<String, Serializable> parms = new HashMap<String, Serializable>();
        parms.put("appointmentId", appointmentId);
        parms.put("appointmentProcessId", appointmentProcessId);

        SystemUtil.gotoActivity(context, AppointmentDialingActivity.class, closeOwner, parms);
    }

    /**
     * 秒数格式化为 分'秒" 的形式（小时折算为分钟）
     *
     * @param seconds
     * @return
     */
    public static String hmsFromSeconds(int seconds) {
        StringBuffer sb = new StringBuffer();
        int mins = 0;
        int hours = 0;
        int secs = 0;
        // Zero or negative input leaves every part at zero, so the result is an empty string.
        if (seconds <= 0) {
            mins = 0;
            hours = 0;
            secs = 0;
        } else {
            // For example, 3725 gives mins 62, so hours 1, mins 2 and secs 3725-3600-120=5.
            mins = seconds / 60;
            if (mins < 60) {
                secs = (seconds % 60);
            } else {
                hours = (mins / 60);
                mins = (mins % 60);
                secs = seconds - hours * 3600 - mins * 60;
            }
        }
        // Hours fold back into minutes, so 3725 prints 62'5" and no hour part is ever shown.
        mins += hours * 60;
        // Zero parts are left out: 120 gives 2' and 59 gives 59".
        if (mins > 0) {
            sb.append(mins).append("'");
        }
        if (secs > 0) {
            sb.append(secs).append("\"");
        }

        return sb.toString();

    }

    // 屏幕宽度
    public static int getScreenWidth(Context context) {
        // Returns the pixel width that the default display of the context's window manager
        // reports.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 将字符串的每个字符替换成指定字符
     */
    public static String genReplaceByChar(String str, char replaceChar) {
        // Null or empty input is returned as is; otherwise the result has the same length and
        // holds only replaceChar, so "abc" with '*' gives "***".
        if (!TextUtils.isEmpty(str)) {
            char[] c = new char[str.length()];
            Arrays.fill(c, replaceChar);
            str = new String(c);
        }
        return str;
    }


    /**
     * 格式化时间
     * @param leadTime
     * @return
     */
    public static String formatDateTime(String leadTime){
        String date = "";
        String week = "";
        String time = "";
        String dateText="";
        try {
            // leadTime is parsed as a long on each use; a null or non-numeric value throws
            // NumberFormatException, which is caught below and yields an empty string.
            date = DateTimeUtils.toDateAndTime(Long.parseLong(leadTime),"MM月dd日");
            // The weekday comes from a yyyy-MM-dd rendering of the same instant.
            week = DateTimeUtils.dayForWeek(DateTimeUtils.toDateAndTime(Long.parseLong(leadTime), "yyyy-MM-dd"));
            time = DateTimeUtils.toDateAndTime(Long.parseLong(leadTime),"HH:mm");
            // The result joins the month-day, the weekday and the hour:minute with single spaces.
            dateText = date + " " + week + " " + time;
            return dateText;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static <T> ReturnResult<T> preParse(Context context, String result, Type type) {
        // An empty reply is replaced by a failure string built from the server-data-exception
        // text, so it takes the same parsing path as a failure the server reports.
        if (TextUtils.isEmpty(result)) {
            result =  Utils.setFailStr(context.getString(R.string.server_data_exception));
        }
        ReturnResult<T> model;
        try {

            Gson gson = new Gson();
            // type must describe the full ReturnResult<T>, typically from a TypeToken, so that
            // Gson fills the data as T.
            model = gson.fromJson(result, type);

        } catch (Exception ex) {
            // A parse exception does not propagate; the caller gets a result made from the
            // parse-error text.
            model = new ReturnResult<T>(context.getString(R.string.parse_error));
        }
        return model;
    }
    /**
     * Same steps as preParse, but it builds the PortReturnResult wrapper instead.
     */
    public static <T> PortReturnResult<T> portParse(Context context, String result, Type type) {
        if (TextUtils.isEmpty(result)) {
            result =  Utils.setFailStr(context.getString(R.string.server_data_exception));
        }
        PortReturnResult<T> model;
        try {

            Gson gson = new Gson();
            model = gson.fromJson(result, type);

        } catch (Exception ex) {
            model = new PortReturnResult<T>(context.getString(R.string.parse_error));
        }
        return model;
    }
}
