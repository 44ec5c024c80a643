/*
 * Carries a string error code and message from a failed request, plus a flag telling the UI
 * whether to show a toast. The flag stays false unless setErrorToast is called.
 */
package com.rm.lib.basemodule.model.http.data;

public class BaseResponseException extends Exception{

    private String mErrorCode;

    private String mErrorMessage;

    private boolean mErrorToast;

    public BaseResponseException(String errorCode, String errorMessage) {
        super();
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public void setErrorToast(boolean errorToast) {
        mErrorToast = errorToast;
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
