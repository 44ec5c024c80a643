package com.welreria.vehicle.core.net;

/**
 * The answer of a Request: its content, "" until the answer arrived.
 */
public class RequestResult {

    public final String content;

    public RequestResult(String content) {
        this.content = content == null ? "" : content;
    }
}
