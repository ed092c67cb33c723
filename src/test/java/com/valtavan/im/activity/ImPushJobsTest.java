/*
 * Drives the logged-in app through AppHost against the stub server and checks chat, push and
 * background jobs by what shows on screen, what lands in the message store, which notifications
 * are posted and which intents leave the app. Each test gets a fresh host and the Robolectric
 * application from setUp, logs in through login, and often enters a conversation with
 * openChatWith. Assertions on IMessageSqlManager rows go by position: index 0 is the message
 * received on opening the chat, and later indexes are what the test sent, in order. waitFor polls
 * asynchronous downloads, and the @After hook resets the patch manager singleton between tests.
 */
package com.valtavan.im.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.ClipboardManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.app.base.MainActivity;
import com.valtavan.autoupdate.UpdateHelper;
import com.valtavan.erp.activity.ErpSystemNotificationActivity;
import com.valtavan.im.db.IMessageSqlManager;
import com.valtavan.im.model.IMMessage;
import com.valtavan.port.activity.SetMealDetailActivity;
import com.valtavan.push.PushUtils;
import com.valtavan.constant.PortUrls;
import com.valtavan.qfangpatch.PatchManger;
import com.valtavan.qfangpatch.bean.PatchInfo;
import com.valtavan.qfangpatch.utils.ServerUtils;
import com.valtavan.qservice.BaseServiceUtil;
import com.valtavan.service.QChatService;
import com.valtavan.shell.AppHost;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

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

    /**
     * Launches the app, submits the login form with the given phone and a fixed password, and
     * insists on reaching the main screen; the phone picks the stub account, and tests that need
     * the forced update use 13800000004.
     */
    private void login(String phone) {
        host.launch();
        host.type("et_phone", phone);
        host.type("et_password", "123456");
        host.tap("btn_login");
        // Passing describe() as the message puts the current screen into the failure report.
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    /**
     * Delivers a type-1 chat payload, opens the message list and taps the message text to enter
     * the conversation; the text goes into the JSON unescaped, so it must not contain quotes or
     * backslashes.
     */
    private void openChatWith(String from, String text) {
        host.receiveChat(from, "{\"type\":1,\"message\":\"" + text + "\"}");
        host.tap("btnNotification");
        host.tap(text);
        assertTrue(host.describe(), host.current() instanceof IMChatActivity);
    }

    /**
     * Checks the condition before each of at most 100 settle rounds, so a condition that is
     * already true costs no settling.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
        // Asserts again after the loop, so a condition still false after 100 rounds fails the test
        // instead of returning quietly.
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
        // Two rows are expected: the received message at index 0 and the one just sent at index 1.
        List<Message> stored = IMessageSqlManager.queryIMessages("rc2001");
        assertEquals(2, stored.size());
        assertEquals(Message.MessageDirection.SEND, stored.get(1).getMessageDirection());
        assertEquals(Message.SentStatus.SENT, stored.get(1).getSentStatus());
    }

    @Test
    public void senderNameFromALaterProfileIsShownInTheMessageList() {
        login("13800000001");
        // Two profile messages (type 3) arrive before any text, the first carrying only a picture
        // URL and the second only a name; the list must show the name from the later one.
        host.receiveChat("rc2012", "{\"type\":3,\"userinfo\":{\"picurl\":\"http://127.0.0.1/head.png\"}}");
        host.receiveChat("rc2012", "{\"type\":3,\"userinfo\":{\"name\":\"李雷\"}}");
        host.receiveChat("rc2012", "{\"type\":1,\"message\":\"周末有空吗\"}");
        host.tap("btnNotification");
        host.find("李雷");
    }

    @Test
    public void failedSendIsResentFromItsErrorIcon() {
        login("13800000001");
        openChatWith("rc2002", "房子还在吗");
        // Logging the chat client out first makes the next send fail, so the stored row is marked
        // FAILED.
        RongIMClient.getInstance().logout();
        host.type("im_content_et", "在的");
        host.tap("btnSend");
        assertEquals(Message.SentStatus.FAILED, IMessageSqlManager.queryIMessages("rc2002").get(1).getSentStatus());

        // Starting the chat service and settling comes before the resend; only after this is the
        // resend expected to reach SENT.
        app.startService(new Intent(app, QChatService.class));
        host.settle();
        host.tap("error_Icon");
        host.tap("确定");
        assertEquals(Message.SentStatus.SENT, IMessageSqlManager.queryIMessages("rc2002").get(1).getSentStatus());
        // Once the resend succeeds the error icon must disappear from the screen.
        assertFalse(host.describe().contains("error_Icon"));
    }

    @Test
    public void pickedHouseIsSentAsAHouseCardAndStored() {
        login("13800000001");
        openChatWith("rc2005", "有房推荐吗");
        host.tap("im_send_btn");
        host.tap("btnSale");
        host.tap("碧海花园");
        host.tap("btn_confirm");
        assertTrue(host.describe(), host.current() instanceof IMChatActivity);
        // The house card's right-hand text holds three lines, price, layout and area, joined by
        // newlines.
        assertEquals("总价:520万元\n户型:3室2厅2卫1厨\n面积:89.5平米", host.text("tvRightFormat"));
        Message sent = IMessageSqlManager.queryIMessages("rc2005").get(1);
        // A house card travels as a TextMessage whose content is IMMessage JSON of type 2; the
        // getters are used as they are named.
        IMMessage card = new Gson().fromJson(((TextMessage) sent.getContent()).getContent(), IMMessage.class);
        assertEquals(2, card.getType());
        assertEquals("碧海花园", card.getHosue().getTitile());
        host.tap("tvRightTitle");
        assertTrue(host.describe(), host.current() instanceof SetMealDetailActivity);
    }

    @Test
    public void longPressCopiesResendsAndDeletes() {
        login("13800000001");
        openChatWith("rc2006", "请报个价");
        host.longPress("请报个价");
        host.tap("复制");
        // The copy action must leave the exact bubble text on the system clipboard.
        assertEquals("请报个价", ((ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        // Same failure setup as the resend test, so this time the resend is reached through the
        // long-press menu.
        RongIMClient.getInstance().logout();
        host.type("im_content_et", "稍等");
        host.tap("btnSend");
        app.startService(new Intent(app, QChatService.class));
        host.settle();
        host.longPress("稍等");
        host.tap("重发");
        host.tap("确定");
        assertEquals(Message.SentStatus.SENT, IMessageSqlManager.queryIMessages("rc2006").get(1).getSentStatus());

        host.longPress("请报个价");
        host.tap("删除");
        // Deleting the received message drops the row count from 2 to 1, leaving only the resent
        // reply.
        assertEquals(1, IMessageSqlManager.queryIMessages("rc2006").size());
        assertFalse(host.describe().contains("请报个价"));
    }

    @Test
    public void emojiPhotoAndVoiceAreSentAndStored() throws Exception {
        login("13800000001");
        openChatWith("rc2007", "发张照片看看");
        host.tap("ivBiaoQing");
        host.tap("\uD83D\uDC4D");
        host.tap("btnSend");

        host.outside();
        host.tap("im_send_btn");
        host.tap("btnSelectPhoto");
        Intent pick = host.outside().get(0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("room", ".jpg");
        host.answer(pick, new Intent().setData(Uri.fromFile(photo)));

        // Recording permission is granted before switching to voice input, so holding the button
        // records.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        host.tap("ivContentModel");
        // The hold lasts 1500 ms, and the stored voice message reports a duration of 1.
        host.hold("btnVoice", 1500);

        List<Message> stored = IMessageSqlManager.queryIMessages("rc2007");
        // Four rows in order: the received text, the emoji text, the photo and the voice message.
        assertEquals(4, stored.size());
        assertTrue(((TextMessage) stored.get(1).getContent()).getContent().contains("\uD83D\uDC4D"));
        assertEquals(Uri.fromFile(photo), ((ImageMessage) stored.get(2).getContent()).getLocalUri());
        assertEquals(1, ((VoiceMessage) stored.get(3).getContent()).getDuration());
    }

    @Test
    public void chatNotificationOnlyWithoutOpenChatAndItsTapOpensTheMessageTab() throws Exception {
        login("13800000001");
        host.receiveChat("rc2003", "{\"type\":1,\"message\":\"看房约在周六\"}");
        // While no conversation is open, a received chat must post exactly one notification
        // carrying its text.
        List<String> shown = host.notifications();
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("看房约在周六"));

        host.openNotification();
        assertTrue(host.current() instanceof MainActivity);
        // Tapping the message enters the conversation; with it open, the next message below must
        // post no notification and appear in the chat instead.
        host.tap("看房约在周六");
        ((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancelAll();
        host.receiveChat("rc2003", "{\"type\":1,\"message\":\"好的\"}");
        assertTrue(host.notifications().isEmpty());
        host.find("好的");
    }

    @Test
    public void rongOfflinePushReconnectsAndNotifies() {
        login("13800000001");
        // A Rong offline-push broadcast for a private text message; it must lead to a
        // notification.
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
        // A Baidu bind broadcast must mark the device bound and store the channel id under the
        // preference key checked below.
        Intent bind = new Intent("com.baidu.android.pushservice.action.RECEIVE");
        bind.putExtra("method", "bind");
        bind.putExtra("user_id", "bd-user-1");
        bind.putExtra("channel_id", "bd-channel-1");
        host.broadcast(bind);
        assertTrue(PushUtils.hasBind(app));
        assertEquals("bd-channel-1", PreferenceManager.getDefaultSharedPreferences(app).getString("BDCloudChannelId", null));

        Intent click = new Intent("com.baidu.android.pushservice.action.notification.CLICK");
        // The click's custom content carries a URL, which must open the in-app web page.
        click.putExtra("custom_content", "{\"URL\":\"http://127.0.0.1/static/ad_index.png\"}");
        host.broadcast(click);
        assertTrue(host.describe(), host.current() instanceof CommonWebActivity);
    }

    @Test
    public void jpushNewHouseNewsIsListedAndAHousePushOpensTheSystemMessages() {
        login("13800000001");
        // A JPush new-house item received in the background must appear in the message list under
        // its title, with the alert as its text.
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.ALERT", "新盘开售");
        received.putExtra("cn.jpush.android.EXTRA", "{\"mainType\":\"newHouse\",\"msgTittle\":\"新房动态\",\"createTime\":\"2026-12-15 10:00:00\"}");
        host.broadcast(received);
        host.tap("btnNotification");
        host.find("新房动态");
        host.find("新盘开售");

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Opening a BROKER/HOUSE push must land on the system notification screen, which shows the
        // house-message group with the count from the stub server.
        opened.putExtra("cn.jpush.android.EXTRA", "{\"baseType\":\"BROKER\",\"mType\":\"HOUSE\"}");
        host.broadcast(opened);
        assertTrue(host.describe(), host.current() instanceof ErpSystemNotificationActivity);
        host.find("房源消息");
        host.find("3条消息");
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsThePackage() {
        login("13800000004");
        // This account is offered a forced update, so the dialog shows the release note and no
        // left (cancel) button.
        assertNotNull(host.dialog());
        host.find("1.1版本：聊天可以发送房源，修复已知问题");
        assertFalse(host.describe().contains("tvLeft"));
        host.tap("tvRight");
        // The package downloads in the background, so the test polls for the local file.
        waitFor(() -> UpdateHelper.hasLocalApk(app, "1.1"));
        boolean install = false;
        // Installation is requested through any outgoing ACTION_VIEW intent whose path ends with
        // the versioned package name.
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
        // Robolectric's getNextScheduledAlarm removes the alarm it returns, so the empty loop
        // drains every scheduled alarm.
        while (shadowOf(alarms).getNextScheduledAlarm() != null) {
            // a reboot clears the alarms
        }
        host.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // peek, unlike get, leaves the alarm in place, so it can still be fired below.
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // An active, connected Wi-Fi network is set before the alarm fires, so the upgrade check
        // may download the package without asking.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Sending the alarm's PendingIntent runs the scheduled upgrade check directly.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        host.settle();
        waitFor(() -> UpdateHelper.hasLocalApk(app, "1.1"));
    }

    @Test
    public void patchOfferedWithoutUpdateIsDownloadedCheckedAndRecordedAndAWrongHashRefused() {
        login("13800000001");
        // This account gets no update dialog, yet still receives patch 1 in the background.
        assertTrue(host.dialog() == null);
        waitFor(() -> "1".equals(PatchManger.get().getCurrentPatchVersion()));

        // The patch record is built by hand: it points at a real file on the stub server but
        // carries a hash that was not supplied by the server.
        PatchInfo tampered = new PatchInfo();
        tampered.patchNumber = "2";
        tampered.patchFileUrl = "http://" + PortUrls.BASE_URL + "/static/update/patch_1.0_1.apk";
        tampered.patchRsaMD5 = "0123456789abcdef0123456789abcdef";
        PatchManger.get().update(tampered);
        // The download path for patch "2" is awaited, then the host settles so the check after the
        // download can run; the current patch must still be "1".
        File downloaded = ServerUtils.getServerFile(app, PatchManger.get().getAppVersion(), "2");
        waitFor(downloaded::exists);
        host.settle();
        assertEquals("1", PatchManger.get().getCurrentPatchVersion());
    }

    /** The patch manager lives as long as the process: each test's application starts its own. */
    @After
    public void forgetThePatchManager() throws Exception {
        // Nulling the static singleton field through reflection, with a null receiver, makes the
        // next get() build a new manager.
        java.lang.reflect.Field instance = PatchManger.class.getDeclaredField("sPatchManger");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void switchesAreWrittenAfterLoginAndReadByBaseServiceUtil() {
        login("13800000001");
        // The switch values come from the stub server at login and are read back through
        // BaseServiceUtil.
        assertTrue(BaseServiceUtil.isLoanSwitch());
        assertFalse(BaseServiceUtil.isTaxSwitch());
        assertEquals(7, BaseServiceUtil.getLeadTimeConfigDay());
        assertTrue(BaseServiceUtil.isComplaintSwitch());
    }
}
