package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * Envelope of the member (brand value record) endpoints: code (200 on success), msg and data.
 */
public class RVipBaseResponse<T> {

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
