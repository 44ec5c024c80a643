package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * Receives the error of an SDK request, already turned into an ApiException.
 */
public interface BMConsumer {

    void accept(ApiException e);
}
