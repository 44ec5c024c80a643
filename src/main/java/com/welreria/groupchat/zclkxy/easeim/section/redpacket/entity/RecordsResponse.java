/*
 * Mirrors a red-packet detail reply: totals and sender info in data, with one DetailListBean per
 * entry in detailList.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity;

import java.util.List;

/**
 * 功能描述：红包详情
 */
public class RecordsResponse {

    public DataBean data;
    /**
     * msg, remainNum and remainPoints are typed Object, so callers must check the runtime type
     * before casting them.
     */
    public Object msg;
    public int status;

    public static class DataBean {

        public String avatarUrl;
        public String bonusDescription;
        public String bonusMessage;
        public int bonusNums; // ：红包个数
        public int bonusType; // 红包类型
        public int costTime; // 红包花费的时间
        public String nickname;
        public Object remainNum;
        public Object remainPoints;
        public int status;
        public int totalPoints;
        public String userOpenId;
        /**
         * Stays null unless filled, so check for null before iterating.
         */
        public List<DetailListBean> detailList;

        public static class DetailListBean {

            public int bestLuck;
            public int points;
            public String updateDate;
            public String userNickName;
            public String userOpenId;
            public String userPic;
        }
    }
}
