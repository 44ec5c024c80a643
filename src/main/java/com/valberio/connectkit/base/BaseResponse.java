/*
 * Outer JSON envelope of an incoming message; data stays a raw string so each handler can parse it
 * into its own type.
 */
package com.valberio.connectkit.base;

public class BaseResponse {


    public int msg_type;
    public long timestamp;
    public String msg_id;
    public String data;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "msg_type=" + msg_type +
                ", timestamp=" + timestamp +
                ", msg_id='" + msg_id + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
