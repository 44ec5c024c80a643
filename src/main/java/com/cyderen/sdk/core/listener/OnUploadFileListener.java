package com.cyderen.sdk.core.listener;

import com.cyderen.sdk.core.beans.FileUploadBean;
import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * Receives the stored file of an upload, or its error.
 */
public interface OnUploadFileListener {

    void onSuccess(FileUploadBean result);

    void onFail(ApiException apiException);
}
