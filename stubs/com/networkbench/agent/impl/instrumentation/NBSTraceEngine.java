// Stand-in for the networkbench (tingyun) APM SDK: method tracing is a no-op.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
