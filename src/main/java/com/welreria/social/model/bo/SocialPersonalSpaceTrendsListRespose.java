/*
 * Models one page of a user's trend feed: a total count plus rows, where each row holds one item's
 * ids, counters, text, media and two nested blocks. One block holds the poster's name, photo,
 * type, date, role and labels; the other holds a commented id, a first image, an article or news
 * title and content, comment text and a level. Everything is read through getters only and no
 * field is assigned in this file, so strings, lists and nested blocks read null and numbers read 0
 * until filled from outside. Getters return stored lists and nested objects directly rather than
 * copies.
 */
package com.welreria.social.model.bo;

import java.util.ArrayList;
import java.util.List;

public class SocialPersonalSpaceTrendsListRespose {
    /**
     * total is stored apart from rows; nothing here keeps it equal to rows.size(), so a page
     * holding 10 rows may report any total.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One feed item; any of its reference fields, including the nested blocks, can be null.
     */
    public static class RowsBean {
        private String id;
        /**
         * type and businessType are two separate ints; no mapping between them or set of allowed
         * values is defined here.
         */
        private int type;
        private int businessType;
        private String businessId;
        private String userId;
        private int commentNumber;
        private int praiseNumber;
        /**
         * pstatus and superStatus are plain ints whose meanings are not defined in this class; an
         * unfilled row reads 0 for both.
         */
        private int pstatus;
        private String title;
        private String content;
        private int superStatus;
        /**
         * publishDateStr is a string, as is DynamicBean.publishDate; nothing keeps the two
         * consistent or parses either.
         */
        private String publishDateStr;
        private String voteTitle;
        private String textTopicId;
        /**
         * The video fields travel together: a video string, a cover image, a type string and a
         * long duration, where a duration of 0 cannot be told apart from one never filled.
         */
        private String video;
        private String videoImage;
        private String videoImageType;
        private long videoDuration;
        private String newsImg;
        /**
         * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList.
         */
        private ArrayList<String> imageUrls;
        /**
         * Both nested blocks may be null, so check them before reading their fields.
         */
        private DynamicBean dynamic;
        private PriseAndCommentDynamicBean priseAndCommentDynamic;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getUserId() {
            return userId;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public int getPstatus() {
            return pstatus;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getSuperStatus() {
            return superStatus;
        }

        public String getPublishDateStr() {
            return publishDateStr;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getTextTopicId() {
            return textTopicId;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoImageType() {
            return videoImageType;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public String getNewsImg() {
            return newsImg;
        }

        /**
         * Returns the stored list itself; adding or removing entries through it alters this row.
         */
        public ArrayList<String> getImageUrls() {
            return imageUrls;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public PriseAndCommentDynamicBean getPriseAndCommentDynamic() {
            return priseAndCommentDynamic;
        }

        public static class DynamicBean {
            private String dynamicUserName;
            private String dynamicUserPhoto;
            private int userType;
            private String publishDate;
            private String identityRole;
            /**
             * Labels are held as a list of SocialUserCarOwnerLabelsResponse and may be null or
             * empty.
             */
            private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

            public String getDynamicUserName() {
                return dynamicUserName;
            }

            public String getDynamicUserPhoto() {
                return dynamicUserPhoto;
            }

            public int getUserType() {
                return userType;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getIdentityRole() {
                return identityRole;
            }

            public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
                return userCarOwnerLabels;
            }
        }

        public static class PriseAndCommentDynamicBean {
            private String commentedId;
            private String firstImg;
            private String articleAndNewsContent;
            private String articleAndNewsTitle;
            private String commentContent;
            /**
             * level is an int with no range checked here; 0 is both the default and a possible
             * value.
             */
            private int level;

            public String getCommentedId() {
                return commentedId;
            }

            public String getFirstImg() {
                return firstImg;
            }

            public String getArticleAndNewsContent() {
                return articleAndNewsContent;
            }

            public String getArticleAndNewsTitle() {
                return articleAndNewsTitle;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
