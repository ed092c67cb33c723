package com.valtavan.shell;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stub server before Robolectric builds the first Application, so that the app's URL
 * constants, read once, already see the server's address.
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        AppHost.ensureServer();
    }
}
