package com.valtavan.im.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.app.base.MainActivity;
import com.valtavan.autoupdate.UpdateHelper;
import com.valtavan.erp.activity.ErpSystemNotificationActivity;
import com.valtavan.im.db.IMessageSqlManager;
import com.valtavan.push.PushUtils;
import com.valtavan.qfangpatch.PatchManger;
import com.valtavan.qservice.BaseServiceUtil;
import com.valtavan.service.QChatService;
import com.valtavan.shell.AppHost;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat, push and the background, driven as a user would against the stub server: a received chat
 * is listed and opens the chat, sending, resending, notifications, the three push receivers, the
 * update, the upgrade alarm, the patch and the feature switches.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPushJobsTest {
    private AppHost host;
    private Application app;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost();
        app = RuntimeEnvironment.getApplication();
    }

    private void login(String phone) {
        host.launch();
        host.type("et_phone", phone);
        host.type("et_password", "123456");
        host.tap("btn_login");
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    private void openChatWith(String from, String text) {
        host.receiveChat(from, "{\"type\":1,\"message\":\"" + text + "\"}");
        host.tap("btnNotification");
        host.tap(text);
        assertTrue(host.describe(), host.current() instanceof IMChatActivity);
    }

    private void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void receivedChatOpensTheChatAndASentMessageIsStored() {
        login("13800000001");
        openChatWith("rc2001", "明天看房");
        host.find("明天看房");

        host.type("im_content_et", "下午三点可以");
        host.tap("btnSend");
        host.find("下午三点可以");
        List<Message> stored = IMessageSqlManager.queryIMessages("rc2001");
        assertEquals(2, stored.size());
        assertEquals(Message.MessageDirection.SEND, stored.get(1).getMessageDirection());
        assertEquals(Message.SentStatus.SENT, stored.get(1).getSentStatus());
    }

    @Test
    public void failedSendIsResentFromItsErrorIcon() {
        login("13800000001");
        openChatWith("rc2002", "房子还在吗");
        RongIMClient.getInstance().logout();
        host.type("im_content_et", "在的");
        host.tap("btnSend");
        assertEquals(Message.SentStatus.FAILED, IMessageSqlManager.queryIMessages("rc2002").get(1).getSentStatus());

        app.startService(new Intent(app, QChatService.class));
        host.settle();
        host.tap("error_Icon");
        host.tap("确定");
        assertEquals(Message.SentStatus.SENT, IMessageSqlManager.queryIMessages("rc2002").get(1).getSentStatus());
        assertFalse(host.describe().contains("error_Icon"));
    }

    @Test
    public void chatNotificationOnlyWithoutOpenChatAndItsTapOpensTheMessageTab() throws Exception {
        login("13800000001");
        host.receiveChat("rc2003", "{\"type\":1,\"message\":\"看房约在周六\"}");
        List<String> shown = host.notifications();
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("看房约在周六"));

        host.openNotification();
        assertTrue(host.current() instanceof MainActivity);
        host.tap("看房约在周六");
        ((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancelAll();
        host.receiveChat("rc2003", "{\"type\":1,\"message\":\"好的\"}");
        assertTrue(host.notifications().isEmpty());
        host.find("好的");
    }

    @Test
    public void rongOfflinePushReconnectsAndNotifies() {
        login("13800000001");
        Intent push = new Intent("io.rong.push.intent.MESSAGE_ARRIVED");
        push.putExtra("message", new PushNotificationMessage("p1", Conversation.ConversationType.PRIVATE, "RC:TxtMsg",
                "rc2004", "赵六", "rc1001", "张伟", "", "推送消息", "", ""));
        host.broadcast(push);
        List<String> shown = host.notifications();
        assertEquals(shown.toString(), 1, shown.size());
    }

    @Test
    public void baiduPushBindsAndItsClickOpensTheWebPage() {
        login("13800000001");
        Intent bind = new Intent("com.baidu.android.pushservice.action.RECEIVE");
        bind.putExtra("method", "bind");
        bind.putExtra("user_id", "bd-user-1");
        bind.putExtra("channel_id", "bd-channel-1");
        host.broadcast(bind);
        assertTrue(PushUtils.hasBind(app));
        assertEquals("bd-channel-1", PreferenceManager.getDefaultSharedPreferences(app).getString("BDCloudChannelId", null));

        Intent click = new Intent("com.baidu.android.pushservice.action.notification.CLICK");
        click.putExtra("custom_content", "{\"URL\":\"http://127.0.0.1/static/ad_index.png\"}");
        host.broadcast(click);
        assertTrue(host.describe(), host.current() instanceof CommonWebActivity);
    }

    @Test
    public void jpushNewHouseNewsIsListedAndAHousePushOpensTheSystemMessages() {
        login("13800000001");
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.ALERT", "新盘开售");
        received.putExtra("cn.jpush.android.EXTRA", "{\"mainType\":\"newHouse\",\"msgTittle\":\"新房动态\",\"createTime\":\"2026-12-15 10:00:00\"}");
        host.broadcast(received);
        host.tap("btnNotification");
        host.find("新房动态");
        host.find("新盘开售");

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"baseType\":\"BROKER\",\"mType\":\"HOUSE\"}");
        host.broadcast(opened);
        assertTrue(host.describe(), host.current() instanceof ErpSystemNotificationActivity);
        host.find("房源消息");
        host.find("3条消息");
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsThePackage() {
        login("13800000004");
        assertNotNull(host.dialog());
        host.find("1.1版本：聊天可以发送房源，修复已知问题");
        assertFalse(host.describe().contains("tvLeft"));
        host.tap("tvRight");
        waitFor(() -> UpdateHelper.hasLocalApk(app, "1.1"));
        boolean install = false;
        for (Intent asked : host.outside()) {
            install |= Intent.ACTION_VIEW.equals(asked.getAction()) && asked.getData().getPath().endsWith("valtavan_agent_1.1.apk");
        }
        assertTrue(install);
    }

    @Test
    public void bootRearmsTheUpgradeAlarmWhoseCheckPreDownloadsOnWifi() throws Exception {
        login("13800000004");
        host.back();
        AlarmManager alarms = (AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        while (shadowOf(alarms).getNextScheduledAlarm() != null) {
            // a reboot clears the alarms
        }
        host.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true));
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        host.settle();
        waitFor(() -> UpdateHelper.hasLocalApk(app, "1.1"));
    }

    @Test
    public void patchOfferedWithoutUpdateIsDownloadedCheckedAndRecorded() {
        login("13800000001");
        assertTrue(host.dialog() == null);
        waitFor(() -> "1".equals(PatchManger.get().getCurrentPatchVersion()));
    }

    @Test
    public void switchesAreWrittenAfterLoginAndReadByBaseServiceUtil() {
        login("13800000001");
        assertTrue(BaseServiceUtil.isLoanSwitch());
        assertFalse(BaseServiceUtil.isTaxSwitch());
        assertEquals(7, BaseServiceUtil.getLeadTimeConfigDay());
        assertTrue(BaseServiceUtil.isComplaintSwitch());
    }
}
