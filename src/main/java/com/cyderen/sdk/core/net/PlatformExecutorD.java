package com.cyderen.sdk.core.net;

/**
 * Executor of the platform-"D" gateway, which takes requests as platform "B" does.
 */
public class PlatformExecutorD extends PlatformExecutorB {

    @Override
    public String getPlatform() {
        return "D";
    }
}
