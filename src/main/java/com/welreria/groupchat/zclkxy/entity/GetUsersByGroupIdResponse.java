/*
 * Holds a status, an untyped message and a list of DataBean user records, all in public fields
 * with no logic.
 */
package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

public class GetUsersByGroupIdResponse {

    public int status;
    public Object msg;
    public List<DataBean> data;

    /**
     * Many fields are Object, so they take any value and need a type check before use. id, status
     * and businessType are int and read 0 when never set.
     */
    public static class DataBean {

        public int id;
        public Object name;
        public String nickName;
        public Object sex;
        public String mobilePhone;
        public String photoUrl;
        public String openId;
        public Object openIds;
        public Object email;
        public Object password;
        public Object createDate;
        public Object updateDate;
        public Object createBy;
        public Object updateBy;
        public Object remark;
        public int status;
        public Object openDeviceToken;
        public Object vehicleUseStatus;
        public Object vehicleTypeList;
        public Object realName;
        public String appVersion;
        public String seriesName;
        public String appId;
        public String channelId;
        public String sourceAppId;
        /**
         * sourceUserId is a String here, whereas AddFriendReq keeps its source user id as a long,
         * so moving one into the other needs a parse.
         */
        public String sourceUserId;
        public String os;
        public String osVersion;
        public String businessId;
        public int businessType;
    }
}
