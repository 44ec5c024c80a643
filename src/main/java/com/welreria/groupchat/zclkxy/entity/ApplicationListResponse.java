/*
 * Read-only bean for the application list reply. It has no setters, so its values come only from
 * parsing the reply. Any field missing from the reply stays 0 or null, so data and both lists can
 * be null and must be checked before use.
 */
package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

/**
 * Reply of applicationList: status (0 is success) and the friend applications of the last three
 * days and the older ones.
 */
public class ApplicationListResponse {
    private int status;
    private Object msg;
    /**
     * Null when the reply carries no data.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Applications from the last three days; the older list uses the same item type.
         */
        private List<ApplicationListInThreeDayBean> applicationListInThreeDay;
        private List<ApplicationListInThreeDayBean> applicationListOutThreeDay;

        public List<ApplicationListInThreeDayBean> getApplicationListInThreeDay() {
            return applicationListInThreeDay;
        }

        public List<ApplicationListInThreeDayBean> getApplicationListOutThreeDay() {
            return applicationListOutThreeDay;
        }

        /**
         * One application: who applied (open id, nickname, avatar), their note, when, and its
         * status (0 pending, 1 accepted, 2 refused, 3 expired).
         */
        public static class ApplicationListInThreeDayBean {
            /**
             * The id that ReplyReq sends back to the server when the application is answered.
             */
            private int applyId;
            private String openId;
            private String nickname;
            private String avatarUrl;
            private String extation;
            private int applyStatus;
            /**
             * Kept as the server's text; nothing here parses it.
             */
            private String updateTime;

            public int getApplyId() {
                return applyId;
            }

            public String getOpenId() {
                return openId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getExtation() {
                return extation;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
