package com.welreria.live.model.bo;

/**
 * Envelope of the live CMS replies: a code (200 on success), a message and the data.
 */
public class BaseLiveResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
