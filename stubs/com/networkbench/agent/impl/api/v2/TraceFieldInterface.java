// Stand-in for the networkbench (tingyun) APM SDK: an empty marker interface.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
