package com.welreria.carcontrol.base;

/**
 * Envelope of the sales (vcfriend) replies: status 0 or 4010 means success, msg the message and
 * data the payload.
 */
public class BaseSaleResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
