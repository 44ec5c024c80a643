package com.welreria.groupchat.zclkxy.easeui.model;

/**
 * An event posted on the LiveDataBus: its name, its kind and an optional message (such as the
 * group id).
 */
public class EaseEvent {
    public enum TYPE {GROUP, CONTACT, MESSAGE, NOTIFY}

    public String event;
    public TYPE type;
    public String message;

    public static EaseEvent create(String event, TYPE type) {
        return create(event, type, null);
    }

    public static EaseEvent create(String event, TYPE type, String message) {
        EaseEvent easeEvent = new EaseEvent();
        easeEvent.event = event;
        easeEvent.type = type;
        easeEvent.message = message;
        return easeEvent;
    }

    /** The current user left (or was removed from) the group in message. */
    public boolean isGroupLeave() {
        return "group_leave".equals(event);
    }

    /** Something else about a group changed. */
    public boolean isGroupChange() {
        return type == TYPE.GROUP && !isGroupLeave();
    }
}
