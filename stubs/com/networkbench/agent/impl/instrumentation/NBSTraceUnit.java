// Stand-in for the Tingyun APM SDK (not served): no-op hooks.
package com.networkbench.agent.impl.instrumentation;

/**
 * Type of the _nbs_trace field that instrumented activities and fragments declare.
 */
public class NBSTraceUnit {
}
