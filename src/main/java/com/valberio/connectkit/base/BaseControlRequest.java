/*
 * Generic envelope for control messages. It carries a payload of any type with message type 2, a
 * timestamp taken when the object is built, and a message id.
 */
package com.valberio.connectkit.base;

import com.valberio.connectkit.utils.MsgIdGenerator;

public class BaseControlRequest<T> {

    private int msg_type = 2;
    private long timestamp = System.currentTimeMillis();
    private String msg_id =  MsgIdGenerator.generate();
    private T data;

    public BaseControlRequest(T data) {
        this.data = data;
    }

    /**
     * Lets a caller supply a known message id instead of a generated one.
     * BaseManager.sendMessageToMQTT files the result callback under this id.
     */
    public BaseControlRequest(String msg_id, T data) {
        this.msg_id = msg_id;
        this.data = data;
    }

    public T getData() {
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

    public void setData(T data) {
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
