package com.cyderen.sdk.core.net;

/**
 * Executor of the platform-"C" gateway, which takes requests as platform "B" does.
 */
public class PlatformExecutorC extends PlatformExecutorB {

    @Override
    public String getPlatform() {
        return "C";
    }
}
