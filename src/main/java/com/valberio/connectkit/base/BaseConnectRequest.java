/*
 * Envelope for a connection request: it wraps a ConnectRequestData payload with message type 0, a
 * timestamp and a generated message id, and setters can change any of them.
 */
package com.valberio.connectkit.base;

import com.valberio.connectkit.deviceconnect.request.ConnectRequestData;
import com.valberio.connectkit.utils.MsgIdGenerator;

public class BaseConnectRequest {

    private int msg_type = 0;
    /**
     * The timestamp is taken when the object is built, not when it is sent.
     */
    private long timestamp = System.currentTimeMillis();
    /**
     * Each instance draws a new id from MsgIdGenerator at construction; setMsg_id replaces it.
     */
    private String msg_id =  MsgIdGenerator.generate();
    private ConnectRequestData data;

    public BaseConnectRequest(ConnectRequestData data) {
        this.data = data;
    }

    public ConnectRequestData getData() {
        return data;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(ConnectRequestData data) {
        this.data = data;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
