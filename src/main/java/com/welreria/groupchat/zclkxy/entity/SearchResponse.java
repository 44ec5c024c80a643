/*
 * Holds a status, an untyped message and a DataBean whose list carries user records.
 * isUserNotFoundError is the only logic in the class.
 */
package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

public class SearchResponse {

    // 90001 is the status the server returns when no user matches
    public boolean isUserNotFoundError() {
        // status is a primitive int, so when it was never set it reads 0 and this returns false.
        return status == 90001;
    }

    public DataBean data;
    public Object msg;
    public int status;

    public static class DataBean {

        public List<UserDetailResListBean> userDetailResList;

        public static class UserDetailResListBean {

            public String application;
            public String avatarUrl;
            public String classfication;
            public String company;
            public Object extation;
            public int id;
            public String isBlack;
            public String nickname;
            public String openId;
            public String serviceType;
            public Object sex;
            public int age;
        }
    }
}
