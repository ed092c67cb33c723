/*
 * Holds the event id strings for analytics and forwards events to MobclickAgent. Each public field
 * is an event id that callers pass as eventId to onEvent. One overload sends the bare event id,
 * and the other also passes a caller-built map of string attributes.
 */
package com.valtavan.xinpantong.util;

import android.content.Context;

import com.valtavan.xinpantong.pojo.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengUtil {
  //umeng统计事件
  public static String login_times = "newhouse_login_times";
  public static String guest_list_times = "newhouse_guest_list_times";
  public static String guest_add_times = "newhouse_guest_add_times";
  public static String guest_genjin_times="newhouse_guest_genjin_times";
  public static String guest_baobei_times="newhouse_guest_baobei_times";
  public static String myfenxiao_times = "newhouse_myfenxiao_times";
  public static String loupaninfo_times = "newhouse_loupaninfo_times";
  /**
   * Unlike the other ids here, this value has no "newhouse_" prefix, so it is reported under that
   * bare name.
   */
  static public String attendloupan_times = "attendloupan_times";
  public static String guest_detail_times="newhouse_guest_detail_times";
  public static String guest_contact_times="newhouse_guest_contact_times";
  public static String loupaninfo_contact_times = "newhouse_loupaninfo_contact_times";

  /**
   * Reported when content is shared by SMS.
   */
  public static String share_sms = "newhouse_share_sms";
  public static String loupaninfo_baobei_times = "newhouse_loupaninfo_baobei_times";

  //wechat:微信，circle:朋友圈，qq，系统sms:短信
  public static String newhouse_lpxq_wechatshare="newhouse_lpxq_wechatshare";
  public static String newhouse_lpxq_circleshare="newhouse_lpxq_circleshare";
  public static String newhouse_lpxq_qqshare="newhouse_lpxq_qqshare";
  public static String newhouse_lpxq_smsshare="newhouse_lpxq_smsshare";

  /**
   * The value matches the field name, as with the four share ids above.
   */
  public static String newhouse_launcherlist="newhouse_launcherlist";

  //统计打开日历
  public static String openCalendar="openCalendar";

  public UmengUtil() {
  }

  /**
   * Reports eventId through MobclickAgent. With brokerInfo null, as assigned on the next line, the
   * plain two-argument call in the else branch is the one made.
   */
  public static void onEvent(Context c, String eventId) {
    UserInfo brokerInfo = null;
    if (brokerInfo != null) {
      HashMap<String, String> m = new HashMap();

      m.put("username", brokerInfo.getBrokerName());
      m.put("phone", brokerInfo.getBrokerPhone());

      MobclickAgent.onEvent(c, eventId, m);
    } else {
      MobclickAgent.onEvent(c, eventId);
    }
  }

  /**
   * The caller's map m is forwarded as the event's attribute map. With brokerInfo null, m is sent
   * as given.
   */
  public static void onEvent(Context c, String eventId, HashMap<String, String> m) {
    UserInfo brokerInfo = null;
    if (brokerInfo != null) {
      m.put("username", brokerInfo.getBrokerName());
      m.put("phone", brokerInfo.getBrokerPhone());

      MobclickAgent.onEvent(c, eventId, m);
    } else {
      MobclickAgent.onEvent(c, eventId, m);
    }
  }
}
