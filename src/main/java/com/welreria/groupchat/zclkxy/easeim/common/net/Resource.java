/*
 * Wraps a value with a status, an error code and a display message, for passing results to
 * callers. The factory methods choose the status: success and loading use code 0. The
 * three-argument constructor resolves a string resource id from the error code, while the
 * four-argument one keeps the given text and leaves messageId at 0. getMessage prefers the text,
 * then the resource string, then an empty string.
 */
package com.welreria.groupchat.zclkxy.easeim.common.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.welreria.groupchat.zclkxy.easeim.common.enums.Status;

/**
 * 状态封装类
 */
public class Resource<T> {

    /**
     * success error loading
     */
    public Status status;

    /**
     * 上游数据
     */
    public T data;

    /**
     * 错误码
     */
    public int errorCode;

    private String message;

    private int messageId;

    public Resource(Status status, T data, int errorCode) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        // This lookup runs for every code, including the 0 passed by success and loading.
        ErrorCode.Error error = ErrorCode.Error.parseMessage(errorCode);
        this.messageId = error.getMessageId();
    }

    public Resource(Status status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(final T data) {
        return new Resource<>(Status.SUCCESS, data, 0);
    }

    public static <T> Resource<T> error(final int errorCode, final T data) {
        return new Resource<>(Status.ERROR, data, errorCode);
    }

    /**
     * An empty or null message falls back to the code-derived resource text, so error(5, "", d)
     * behaves like error(5, d).
     */
    public static <T> Resource<T> error(final int errorCode, final String message, final T data) {
        if (TextUtils.isEmpty(message)) {
            return new Resource<>(Status.ERROR, data, errorCode);
        } else {
            return new Resource<>(Status.ERROR, data, errorCode, message);
        }
    }

    public static <T> Resource<T> loading(final T data) {
        return new Resource<>(Status.LOADING, data, 0);
    }

    public String getMessage() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        // Only a positive id is treated as a resource to load; 0, the default when no lookup ran,
        // skips straight to the empty string.
        if (messageId > 0) {
            return Utils.getApp().getString(messageId);
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Resource<?> resource = (Resource<?>) o;

        if (errorCode != resource.errorCode) {
            return false;
        }
        if (status != resource.status) {
            return false;
        }
        // equals and hashCode compare message but not messageId, so two code-only errors match
        // whenever code, status and data match.
        if (data != null ? !data.equals(resource.data) : resource.data != null) {
            return false;
        }
        return message != null ? message.equals(resource.message) : resource.message == null;
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + errorCode;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "mStatus=" + status +
                ", data=" + data +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }
}
