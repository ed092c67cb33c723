package com.valtavan.app.base;

import android.content.Intent;

import com.valtavan.erp.activity.SettingActivityNew;
import com.valtavan.shell.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
    public void goodLoginReachesMainAndSavedLoginSkipsTheForm() {
        host.launch();
        login("13800000001", "123456");
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        host.find("btnMain");
        host.find("btnNotification");
        host.find("btnMyCenter");

        AppHost again = new AppHost().launch();
        assertTrue(again.describe(), again.current() instanceof MainActivity);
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
    public void logoutFromSettingsReturnsToLogin() {
        host.launch();
        login("13800000001", "123456");
        host.tap("btnMyCenter");
        host.tap("rl_setting");
        assertTrue(host.describe(), host.current() instanceof SettingActivityNew);
        host.tap("btn_logout");
        assertTrue(host.describe(), host.current() instanceof PKTLaucherActivity);
        host.find("btn_login");
    }

    @Test
    public void twoBackPressesExitTheApp() {
        host.launch();
        login("13800000001", "123456");
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        host.back();
        assertNull(host.current());
    }

    @Test
    public void kickedOfflineReturnsToLogin() {
        host.launch();
        login("13800000001", "123456");
        host.broadcast(new Intent("com.valtavan.agent.INTENT_KICKEDOFF"));
        host.tap("确定");
        assertTrue(host.describe(), host.current() instanceof PKTLaucherActivity);
        host.find("btn_login");
    }
}
