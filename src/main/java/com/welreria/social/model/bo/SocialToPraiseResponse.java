/*
 * Models one page of praise records: a total and rows, where each row holds ids, paging and sort
 * fields, timestamps, the users involved, counts and three nested blocks for a parent item, a
 * business item and a praised comment. Only getters exist and nothing here assigns values, so
 * strings, lists and nested blocks read null and numbers 0 until filled from outside. Getters
 * return stored lists and nested objects directly, so a caller that changes them changes the row.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialToPraiseResponse {
    /**
     * total is stored apart from rows; nothing keeps it equal to rows.size().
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
        /**
         * Each row carries its own limit, page, orderName and orderType with no validation here;
         * page 0 and limit 0 are just what an unfilled row reads.
         */
        private int limit;
        private int page;
        private String orderName;
        private String orderType;
        private int checkStatus;
        private String parentBusType;
        private String parentBusId;
        /**
         * lastPraiseTime and lastPraiseTimeStr are both strings and no conversion between them
         * happens here, so they can differ.
         */
        private String lastPraiseTime;
        private String createTime;
        private String updateTime;
        /**
         * fromUids is one string while photoUrls, userIds and urls are lists; nothing keeps their
         * sizes matched, so userIds of size 3 beside photoUrls of size 2 is possible and index
         * pairing needs a bounds check.
         */
        private String fromUids;
        private List<String> photoUrls;
        private String myPhotoUrl;
        private int userType;
        private String identityRole;
        private List<String> userIds;
        /**
         * lastName and lastPraiser are two separate strings; neither is derived from the user
         * lists.
         */
        private String lastName;
        private String lastPraiser;
        private String toUid;
        private String returnTime;
        private String praiseCode;
        private String praiseType;
        private String busType;
        /**
         * praiserNum is an int kept apart from the user lists, so it need not equal
         * userIds.size().
         */
        private int praiserNum;
        private String lastPraiseTimeStr;
        private List<String> urls;
        private ParentInfoBean parentInfo;
        private BusInfoBean busInfo;
        /**
         * The field type is the nested class praiseToCommentDTOBean, whose name starts lowercase.
         */
        private praiseToCommentDTOBean praiseToCommentDTO;

        public String getId() {
            return id;
        }

        public int getLimit() {
            return limit;
        }

        public int getPage() {
            return page;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getParentBusType() {
            return parentBusType;
        }

        public String getParentBusId() {
            return parentBusId;
        }

        public String getLastPraiseTime() {
            return lastPraiseTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getFromUids() {
            return fromUids;
        }

        public List<String> getPhotoUrls() {
            return photoUrls;
        }

        public String getMyPhotoUrl() {
            return myPhotoUrl;
        }

        public int getUserType() {
            return userType;
        }

        public String getIdentityRole() {
            return identityRole;
        }

        public List<String> getUserIds() {
            return userIds;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLastPraiser() {
            return lastPraiser;
        }

        public String getToUid() {
            return toUid;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public String getPraiseCode() {
            return praiseCode;
        }

        public String getPraiseType() {
            return praiseType;
        }

        public String getBusType() {
            return busType;
        }

        public int getPraiserNum() {
            return praiserNum;
        }

        public String getLastPraiseTimeStr() {
            return lastPraiseTimeStr;
        }

        public List<String> getUrls() {
            return urls;
        }

        public ParentInfoBean getParentInfo() {
            return parentInfo;
        }

        public BusInfoBean getBusInfo() {
            return busInfo;
        }

        public praiseToCommentDTOBean getPraiseToCommentDTO() {
            return praiseToCommentDTO;
        }

        /**
         * Parent item fields: a title, an image and a topic id, all strings that may be null.
         */
        public static class ParentInfoBean {
            private String title;
            private String image;
            private String textTopicId;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getTextTopicId() {
                return textTopicId;
            }
        }

        /**
         * Wraps a single content string.
         */
        public static class BusInfoBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Declared with a lowercase name; refer to it exactly as praiseToCommentDTOBean.
         */
        public static class praiseToCommentDTOBean {
            private String commentId;
            /**
             * level is an int with no range enforced; an unfilled block reads 0.
             */
            private int level;
            private String activityPublisherId;

            public String getCommentId() {
                return commentId;
            }

            public int getLevel() {
                return level;
            }

            public String getActivityPublisherId() {
                return activityPublisherId;
            }
        }
    }
}
