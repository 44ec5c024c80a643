package com.cyderen.sdk.core.listener;

/**
 * Told when the gateway answers that the SDK token is no longer valid.
 */
public interface OnTokenInvalidListener {

    void onTokenInvalid();
}
