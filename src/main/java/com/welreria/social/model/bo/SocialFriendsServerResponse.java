/*
 * Holds one page of the friends feed. It has paging values offset and startPage plus the rows.
 * Each row is a feed item with ids, types, counts in string and int form, an optional video, a
 * news summary, post text and images, author fields, car-owner labels and a short list of
 * comments. Every field is private with a getter only, so absent values read as 0 or null. Nested
 * CommentListDtosBean rows give each comment's author and text with their own labels.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialFriendsServerResponse {
    /**
     * offset and startPage are stored as received, and nothing here computes the next page from
     * them.
     */
    private int offset;
    private int startPage;
    private List<RowsBean> rows;

    public int getOffset() {
        return offset;
    }

    public int getStartPage() {
        return startPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String businessId;
        /**
         * businessType is an int here, while SocialAlertMeResponse keeps its businessType as a
         * string.
         */
        private int businessType;
        private String textTopicId;
        private String watchStatus;
        /**
         * The mobile-formatted counts are strings meant for display, and the Int fields hold the
         * numeric counts. The class never derives one from the other.
         */
        private String browseNumberForMobile;
        private int praiseNumberInt;
        private String praiseNumberForMobile;
        private int commentNumberInt;
        private String commentNumber;
        /**
         * The video fields stay null, or 0 for videoDuration, when the item has no video.
         */
        private String videoImageType;
        private String video;
        private String videoImage;
        private long videoDuration;
        /**
         * superStatus is a boxed Integer that is null when absent, unlike the int superStatus in
         * the post detail class. Unboxing it without a null check throws.
         */
        private Integer superStatus;
        private int isSelf;
        private int momentType;
        /**
         * newsSummary and isSummaryShow are separate values, and this class does not check one
         * against the other.
         */
        private String newsSummary;
        private int isSummaryShow;
        private String content;
        /**
         * pstatus, isSelf and momentType are plain ints, so a missing key and 0 read the same.
         */
        private int pstatus;
        private String publishTimeForMobile;
        private String title;
        /**
         * userId is a long, matching the post detail class but not the string userId used in the
         * praise and sign-up rows.
         */
        private long userId;
        private String userName;
        private int userType;
        private String photoUrl;
        /**
         * voteTitle and newsImage are plain strings that are null when the item carries none.
         */
        private String voteTitle;
        private String identityRole;
        private String newsImage;
        /**
         * imagesList is null, not empty, when the key is absent.
         */
        private List<String> imagesList;
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;
        /**
         * commentListDtos is null when absent. Each entry holds its own author and label list,
         * separate from the row's author.
         */
        private List<CommentListDtosBean> commentListDtos;

        public String getBusinessId() {
            return businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getTextTopicId() {
            return textTopicId;
        }

        public String getWatchStatus() {
            return watchStatus;
        }

        public String getBrowseNumberForMobile() {
            return browseNumberForMobile;
        }

        public int getPraiseNumberInt() {
            return praiseNumberInt;
        }

        public String getPraiseNumberForMobile() {
            return praiseNumberForMobile;
        }

        public int getCommentNumberInt() {
            return commentNumberInt;
        }

        public String getCommentNumber() {
            return commentNumber;
        }

        public String getVideoImageType() {
            return videoImageType;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public Integer getSuperStatus() {
            return superStatus;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public int getMomentType() {
            return momentType;
        }

        public String getNewsSummary() {
            return newsSummary;
        }

        public int getIsSummaryShow() {
            return isSummaryShow;
        }

        public String getContent() {
            return content;
        }

        public int getPstatus() {
            return pstatus;
        }

        public String getPublishTimeForMobile() {
            return publishTimeForMobile;
        }

        public String getTitle() {
            return title;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getIdentityRole() {
            return identityRole;
        }

        public String getNewsImage() {
            return newsImage;
        }

        public List<String> getImagesList() {
            return imagesList;
        }

        public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }

        public List<CommentListDtosBean> getCommentListDtos() {
            return commentListDtos;
        }

        /**
         * Holds one inline comment: its author's id, name, photo, type and car-owner labels, and
         * the comment text.
         */
        public static class CommentListDtosBean {
            private long userId;
            private String userName;
            /**
             * The photo field is named userPhotoUrl here, not photoUrl as in the enclosing row.
             */
            private String userPhotoUrl;
            private int userType;
            private String commentContent;
            private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

            public long getUserId() {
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

            public String getCommentContent() {
                return commentContent;
            }

            public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
                return userCarOwnerLabels;
            }
        }
    }
}
