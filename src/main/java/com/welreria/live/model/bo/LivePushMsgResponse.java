package com.welreria.live.model.bo;

import com.welreria.live.model.dto.LiveSendMessageRequest;

/**
 * The web-socket frame that carries a chat message; code 10001 is a chat message.
 */
public class LivePushMsgResponse {
    private int code;
    private LiveSendMessageRequest content;

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(LiveSendMessageRequest content) {
        this.content = content;
    }
}
