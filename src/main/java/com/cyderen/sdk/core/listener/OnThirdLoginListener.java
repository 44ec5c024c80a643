package com.cyderen.sdk.core.listener;

import com.cyderen.sdk.core.beans.ThirdLoginBean;
import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * Receives the SDK token of a third-party login, or its error.
 */
public interface OnThirdLoginListener {

    void onSuccess(ThirdLoginBean result);

    void onFail(ApiException apiException);
}
