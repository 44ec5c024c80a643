package com.welreria.vehicle.core.http;

/**
 * The "err_resp" part of a vehicle reply: a numeric code and the text to show.
 */
public class ErrorMessage {

    public int code;

    public String msg;

    public ErrorMessage() {
    }

    public ErrorMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorMessage{code=" + code + ", msg='" + msg + "'}";
    }
}
