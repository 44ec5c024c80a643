package com.cyderen.sdk.core.listener;

import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * Result of an SDK call: the data on success, or the error.
 */
public abstract class BMResultCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(ApiException apiException);
}
