/*
 * Holds the reply to a creation call: status and msg at the top, and in data the new bonusId with
 * avatarUrl, nickname and description.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

/**
 * 功能描述：创建红包实体
 */
public class CreateResponse {


    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        public String avatarUrl;
        public String bonusDescription;
        public String bonusId;
        public String nickname;
    }
}
