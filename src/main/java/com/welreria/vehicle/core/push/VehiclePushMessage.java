/*
 * Plain holder for one push message. Its fields are named in snake_case after payload keys such as
 * msg_type, the key VehiclePushDispatcher reads. Getters and setters only read and write the
 * fields.
 */
package com.welreria.vehicle.core.push;

public class VehiclePushMessage {

    private String msg_content;
    private String msg_title;
    private String msg_type;
    /**
     * Both are longs, so an unset value reads as 0.
     */
    private long push_time;
    private long user_id;

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public long getPush_time() {
        return push_time;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
