package com.welreria.live.model.vo;

/**
 * A chat message pushed by the live room; type 10001 is a chat message.
 */
public class LivePushMsgViewData {
    private int type;
    private String showName;
    private String text;

    public int getType() {
        return type;
    }

    public String getShowName() {
        return showName;
    }

    public String getText() {
        return text;
    }
}
