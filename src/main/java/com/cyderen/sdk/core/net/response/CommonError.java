package com.cyderen.sdk.core.net.response;

/**
 * An error reply with its code and message.
 */
public interface CommonError {

    int errorCode();

    String errorMsg();
}
