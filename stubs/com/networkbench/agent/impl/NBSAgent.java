// Stand-in for the Tingyun APM SDK (not served): no-op hooks.
package com.networkbench.agent.impl;

public class NBSAgent {

    /**
     * There is no real agent here, so the version names the stand-in.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
