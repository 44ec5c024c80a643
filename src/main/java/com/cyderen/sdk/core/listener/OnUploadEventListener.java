package com.cyderen.sdk.core.listener;

import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * Receives the reply of an event-file upload, or its error.
 */
public interface OnUploadEventListener {

    void onSuccess(String result);

    void onFail(ApiException apiException);
}
