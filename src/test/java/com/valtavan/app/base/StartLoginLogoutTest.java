/*
 * Each test starts the stub server if needed, builds a fresh AppHost and drives the app through it
 * by tapping, typing and pressing back on views found by id or visible text. The phone numbers
 * select stub accounts: 13800000001 logs in normally, 13800000002 has no permissions and
 * 13800000003 triggers a device confirmation dialog. Some tests also reach past the UI: they read
 * the app's preferences, feed a message into the IM event handler, call the server's logout
 * endpoint directly or send the kick-off broadcast.
 */
package com.valtavan.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valtavan.app.activity.ResetPasswordReactActivity;
import com.valtavan.erp.activity.SettingActivityNew;
import com.valtavan.im.util.RongCloudEvent;
import com.valtavan.port.util.PortUtil;
import com.valtavan.push.PushUtils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import com.valtavan.shell.AppHost;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The program's start, login, main screen, exit, logout and kick-off, driven as a user would,
 * against the stub server over loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginLogoutTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost();
    }

    /**
     * Fills the phone and password fields by view id, then taps the login button; the caller
     * checks which screen results.
     */
    private void login(String phone, String password) {
        host.type("et_phone", phone);
        host.type("et_password", password);
        host.tap("btn_login");
    }

    @Test
    public void startShowsLoginForm() {
        host.launch();
        assertTrue(host.current() instanceof PKTLaucherActivity);
        host.find("et_phone");
        host.find("btn_login");
    }

    @Test
    public void forgetPasswordOpensResetPassword() {
        host.launch();
        host.tap("忘记密码");
        assertTrue(host.describe(), host.current() instanceof ResetPasswordReactActivity);
        // The reset screen receives its target through the map_data bundle extra.
        assertEquals("ResetPassword", host.current().getIntent().getBundleExtra("map_data").getString("target"));
    }

    @Test
    public void goodLoginReachesMainAndSavedLoginSkipsTheForm() {
        host.launch();
        login("13800000001", "123456");
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        host.find("btnMain");
        host.find("btnNotification");
        host.find("btnMyCenter");

        // A second host launched after a successful login goes straight to the main screen, so the
        // login is stored and survives a relaunch.
        AppHost again = new AppHost().launch();
        assertTrue(again.describe(), again.current() instanceof MainActivity);
    }

    @Test
    public void loginKeepsThePhoneButNotThePasswordAsTyped() {
        host.launch();
        login("13800000001", "123456");
        // The remembered phone is stored under uname in the preferences file named prefs.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        assertEquals("13800000001", prefs.getString("uname", null));
        // Checks every stored value, so the password may not appear under any key in its typed
        // form.
        assertFalse(prefs.getAll().toString(), prefs.getAll().containsValue("123456"));
    }

    @Test
    public void messageTabListsReceivedChatsAndNotificationsOpenIt() {
        host.launch();
        login("13800000001", "123456");
        Message message = new Message();
        message.setSenderUserId("agent_2001");
        message.setTargetId("agent_2001");
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(System.currentTimeMillis());
        // The chat text arrives as JSON inside the text message, and its message field is the text
        // the tab must list.
        message.setContent(TextMessage.obtain("{\"type\":1,\"message\":\"明天看房\"}"));
        RongCloudEvent.getInstance().onReceived(message, 0);
        host.settle();

        // Opens the app the way a tapped notification does, which must land on the main screen
        // showing the chat.
        PushUtils.gotoLancher(RuntimeEnvironment.getApplication());
        host.settle();
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        host.find("明天看房");
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        host.launch();
        login("13800000001", "wrong");
        assertTrue(host.current() instanceof PKTLaucherActivity);
        assertEquals("用户名或密码错误", host.text("tv_tip"));
    }

    @Test
    public void agentWithoutPermissionIsRefused() {
        host.launch();
        login("13800000002", "123456");
        assertEquals("你没有开通任何权限，暂不能登录", host.text("tv_tip"));
    }

    @Test
    public void deviceCheckAsksForConfirmationThenLogsIn() {
        host.launch();
        login("13800000003", "123456");
        assertTrue(host.describe(), host.dialog() != null);
        host.find("tv_phone");
        host.tap("btn_ok");
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        host.launch();
        login("13800000001", "123456");
        String sessionId = PortUtil.getLoginAllData().sessionId;
        // Ends the session on the server directly with the saved session id, so the app's stored
        // login is no longer valid on the next launch.
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + System.getProperty("valtavan.server") + "/port/logout")
                .post(new FormBody.Builder().add("appSid", sessionId).build()).build()).execute().close();

        AppHost again = new AppHost().launch();
        assertTrue(again.describe(), again.current() instanceof PKTLaucherActivity);
        again.find("btn_login");
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() {
        host.launch();
        login("13800000001", "123456");
        host.tap("btnMyCenter");
        assertEquals("张伟", host.text("tv_name"));
        host.tap("rl_setting");
        assertTrue(host.describe(), host.current() instanceof SettingActivityNew);
        host.tap("btn_logout");
        assertTrue(host.describe(), host.current() instanceof PKTLaucherActivity);
        host.find("btn_login");
        host.back();
        // After logout, back from the login screen leaves no activity, so logout does not keep the
        // main screen underneath.
        assertNull(host.current());
    }

    @Test
    public void twoBackPressesExitTheApp() {
        host.launch();
        login("13800000001", "123456");
        // The first back press only shows the exit hint and stays on the main screen; the second
        // closes the app.
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        host.back();
        assertNull(host.current());
    }

    @Test
    public void kickedOfflineReturnsToLogin() {
        host.launch();
        login("13800000001", "123456");
        // The broadcast shows a dialog, and confirming it must return to the login form.
        host.broadcast(new Intent("com.valtavan.agent.INTENT_KICKEDOFF"));
        host.tap("确定");
        assertTrue(host.describe(), host.current() instanceof PKTLaucherActivity);
        host.find("btn_login");
    }
}
