// Stand-in for the networkbench (tingyun) APM SDK: fragment session tracing does nothing here.
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {
    private static final NBSFragmentSession instance = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return instance;
    }

    public void fragmentSessionStarted(String fragmentName) {
    }

    public void fragmentSessionStopped(String fragmentName, boolean visible) {
    }
}
