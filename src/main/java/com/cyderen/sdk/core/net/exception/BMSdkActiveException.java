package com.cyderen.sdk.core.net.exception;

/**
 * The SDK could not be activated on this device.
 */
public class BMSdkActiveException extends ApiException {

    public BMSdkActiveException() {
        super(-1010, "SDK激活失败");
    }
}
