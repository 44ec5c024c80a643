/*
 * Holds a status, a message and a list of DataBean records that have public fields and no logic.
 * The int fields id and age read 0 when absent, and data may be null.
 */
package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

public class FriendListResponse {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String application;
        public String avatarUrl;
        public String classfication;
        public String company;
        public String extation;
        public int id;
        public String isBlack;
        public String nickname;
        public String openId;
        public String serviceType;
        public String sex;
        public int age;
    }
}
