package com.valtavan.xinpantong;

import com.valtavan.app.activity.XPTReactMainActivity;
import com.valtavan.shell.AppHost;
import com.valtavan.xinpantong.ui.activity.SelectBaoBeiCustomeractivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The new-house jobs, from the home grid's 新房, with each JS call made as the bridge makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class XptJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        host = new AppHost().launch();
        host.type("et_phone", "13800000001");
        host.type("et_password", "123456");
        host.tap("btn_login");
        host.tap("新房");
        host.js("QFReactHelper", "hideDialog", "[]");
    }

    private String lastJsEvent() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReactNativeJS");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void myCustomerPickGoesToJs() {
        assertTrue(host.describe(), host.current() instanceof XPTReactMainActivity);
        host.js("QFReactHelper", "showPage", "[\"NEWHOUSE_ADDRESS\", {}]");
        assertTrue(host.describe(), host.current() instanceof SelectBaoBeiCustomeractivity);
        host.tap("我的客户");
        host.tap("王芳");
        assertEquals("RCTDeviceEventEmitter.emit [addressEvent, {phone=13912340001, name=王芳}]", lastJsEvent());
        assertTrue(host.describe(), host.current() instanceof XPTReactMainActivity);
    }
}
