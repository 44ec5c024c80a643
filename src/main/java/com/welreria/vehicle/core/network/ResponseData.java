package com.welreria.vehicle.core.network;

/**
 * The raw reply of a remote-control confirmation call.
 */
public class ResponseData {

    public final String body;

    public ResponseData(String body) {
        this.body = body == null ? "" : body;
    }
}
