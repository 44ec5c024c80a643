package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * Envelope of the community endpoints: code (200 on success), msg and the payload in data.
 */
public class RCommunityBaseResponse<T> {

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
}
