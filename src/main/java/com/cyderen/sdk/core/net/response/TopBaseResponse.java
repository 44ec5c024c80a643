package com.cyderen.sdk.core.net.response;

/**
 * Business reply of a TOP (pay) call: code 0 means success, and data holds the payload.
 */
public class TopBaseResponse<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
