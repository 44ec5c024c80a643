package com.cyderen.sdk.core.net.exception;

/**
 * A request that could not reach the server because the device is offline.
 */
public class BMConnectException extends ApiException {

    public BMConnectException() {
        super(ApiException.NETWORK_ERROR, "网络连接失败，请检查网络");
    }
}
