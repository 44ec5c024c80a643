/*
 * Holds one page of mention notices, with a total count and the rows of this page. Each row
 * describes who mentioned the user, the read state, and the business and comment ids it points to.
 * It also carries a short preview of the post with its title, content, images and a
 * mobile-formatted time. All fields have getters only.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialAlertMeResponse {
    /**
     * total is reported separately from rows.size(), so it can exceed the number of rows on this
     * page.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String textTopicId;
        private String userId;
        private String userName;
        private String userPhotoUrl;
        private int userType;
        private String identityRole;
        /**
         * readStatus is an int that defaults to 0 when absent, so a missing value reads the same
         * as 0.
         */
        private int readStatus;
        /**
         * businessType is a string here while the friends list rows use an int businessType, so
         * the two cannot be compared directly.
         */
        private String businessType;
        private String businessId;
        private String createTime;
        private String updateTime;
        /**
         * mentionType and level are plain ints whose meanings are not set in this class.
         */
        private int mentionType;
        private int level;
        /**
         * commentId, commentToId and activityPublisherId are string ids that stay null when the
         * notice has no such target.
         */
        private String commentId;
        private String commentToId;
        private String activityPublisherId;
        private String momentTitle;
        private String momentContent;
        /**
         * shortContent is separate from momentContent, and neither is cut down from the other
         * here.
         */
        private String shortContent;
        private String publishTimeForMobile;
        /**
         * The preview images are a list of strings that is null when absent, not an empty list.
         */
        private List<String> momentImagesList;

        public String getId() {
            return id;
        }

        public String getTextTopicId() {
            return textTopicId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhotoUrl() {
            return userPhotoUrl;
        }

        public int getUserType() {
            return userType;
        }

        public String getIdentityRole() {
            return identityRole;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getMentionType() {
            return mentionType;
        }

        public int getLevel() {
            return level;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentToId() {
            return commentToId;
        }

        public String getActivityPublisherId() {
            return activityPublisherId;
        }

        public String getMomentTitle() {
            return momentTitle;
        }

        public String getMomentContent() {
            return momentContent;
        }

        public String getShortContent() {
            return shortContent;
        }

        public String getPublishTimeForMobile() {
            return publishTimeForMobile;
        }

        public List<String> getMomentImagesList() {
            return momentImagesList;
        }
    }
}
