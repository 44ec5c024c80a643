package com.welreria.groupchat.zclkxy.entity;

/**
 * Request body of a reply to a friend application: the application id and the answer ("1" accepts).
 */
public class ReplyReq {
    public int applyId;
    public String replyStatus;

    public ReplyReq(int applyId, String replyStatus) {
        this.applyId = applyId;
        this.replyStatus = replyStatus;
    }
}
