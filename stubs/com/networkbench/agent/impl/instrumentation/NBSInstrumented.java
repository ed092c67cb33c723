// Stand-in for the networkbench (tingyun) APM SDK: a marker annotation with no effect.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
