package com.welreria.groupchat.zclkxy.easeim.common.interfaceOrImplement;

/**
 * What a screen does with each state of a Resource (see parseResource): the data on success, the
 * error code and message on failure, partial data while loading. hideErrorMsg keeps errors out of
 * the log.
 */
public abstract class OnResourceParseCallback<T> {
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }

    public void hideLoading() {
    }
}
