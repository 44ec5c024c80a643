package com.welreria.groupchat.zclkxy.easeui.modules.conversation.model;

/**
 * A conversation list row: the item (a conversation), its time, and whether it is pinned.
 */
public class EaseConversationInfo {
    private Object info;
    private long timestamp;
    private boolean top;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
