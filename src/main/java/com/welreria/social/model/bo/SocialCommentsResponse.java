/*
 * Holds one page of comment notices, with a total and the rows of this page. Each row pairs a
 * moment summary with the commenting user's info. The summary holds the post's ids, read state,
 * type, level, title, content and comment text, images and a mobile time. All fields are read
 * through getters only.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialCommentsResponse {
    /**
     * total is the server's count and can differ from rows.size() on a single page.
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
        /**
         * Either nested object is null when the key is missing, so check each one before reading
         * its fields.
         */
        private MomentInfoVoBean momentInfoVo;
        private CurrentCommentUserInfoVoBean currentCommentUserInfoVo;

        public MomentInfoVoBean getMomentInfoVo() {
            return momentInfoVo;
        }

        public CurrentCommentUserInfoVoBean getCurrentCommentUserInfoVo() {
            return currentCommentUserInfoVo;
        }

        public static class MomentInfoVoBean {
            private String id;
            private String textTopicId;
            /**
             * readStatus and level default to 0 when absent, so 0 cannot be told apart from a
             * missing value.
             */
            private int readStatus;
            /**
             * momentType is a string here, while the post detail and friends list classes store it
             * as an int.
             */
            private String momentType;
            private String businessId;
            private int level;
            private String commentId;
            private String commentToId;
            private String activityPublisherId;
            private String title;
            /**
             * content is the post's text and commentContent is the comment's text, kept as
             * separate fields.
             */
            private String content;
            private String commentContent;
            /**
             * imagesList is null, not empty, when the key is absent.
             */
            private List<String> imagesList;
            private String publishTimeForMobile;

            public String getId() {
                return id;
            }

            public String getTextTopicId() {
                return textTopicId;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public String getMomentType() {
                return momentType;
            }

            public String getBusinessId() {
                return businessId;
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

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public List<String> getImagesList() {
                return imagesList;
            }

            public String getPublishTimeForMobile() {
                return publishTimeForMobile;
            }
        }

        public static class CurrentCommentUserInfoVoBean {
            /**
             * userId is a long here, while the alert rows in SocialAlertMeResponse store userId as
             * a string.
             */
            private long userId;
            private String userName;
            private String photoUrl;
            /**
             * userType is a plain int that defaults to 0 when absent.
             */
            private int userType;

            public long getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public int getUserType() {
                return userType;
            }
        }
    }
}
