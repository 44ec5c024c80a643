/*
 * A checked exception that carries a server error code and message as strings, plus a flag that
 * tells callers whether to show the message as a toast.
 */
package com.alnetor.platform.basic.model.remote.data;

public class BaseResponseException extends Exception {
    private String mErrorCode;
    private String mErrorMessage;
    /**
     * Stays false until setErrorToast is called.
     */
    private boolean mErrorToast;

    /**
     * The message is kept only in its own field and super is not given it, so getMessage returns
     * null.
     */
    public BaseResponseException(String errorCode, String errorMessage) {
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public void setErrorToast(boolean errorToast) {
        this.mErrorToast = errorToast;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean isNeedShowErrorToast() {
        return mErrorToast;
    }
}
