/*
 * Holds the social search payload as four read-only lists, one per result kind: news, activities,
 * forum posts and topics. Each nested bean carries a long id and the display fields of its row. No
 * setters exist, so the values can only arrive through reflective filling, as a JSON parser does.
 * Any list the reply leaves out stays null, so readers must check it before iterating.
 */
package com.welreria.search.bean.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the social search (search/r/searchInfo/queryByIndexTypeAndKeyword). The "all" search
 * answers with the four lists; a single-type search answers with one list of that type's beans.
 */
public class SearchInfoBo implements Serializable {

    /**
     * Each list is null, not empty, when the reply omits it.
     */
    private List<TocInfoBean> tocInfoBeanList;
    private List<TocActivityBean> tocActivityBeanList;
    private List<TocForumBean> tocForumBeanList;
    private List<TocTopicBean> tocTopicBeanList;

    public List<TocInfoBean> getTocInfoBeanList() {
        return tocInfoBeanList;
    }

    public List<TocActivityBean> getTocActivityBeanList() {
        return tocActivityBeanList;
    }

    public List<TocForumBean> getTocForumBeanList() {
        return tocForumBeanList;
    }

    public List<TocTopicBean> getTocTopicBeanList() {
        return tocTopicBeanList;
    }

    /**
     * 资讯
     */
    public static class TocInfoBean implements Serializable {
        /**
         * id is a primitive long, so a missing id reads as 0 rather than null.
         */
        private long id;
        private String title;
        private String posterName;
        /**
         * browseNumber is an int count, and releaseDate is the server's string, kept unparsed.
         */
        private int browseNumber;
        private String releaseDate;
        private String coverPicture;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPosterName() {
            return posterName;
        }

        public int getBrowseNumber() {
            return browseNumber;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getCoverPicture() {
            return coverPicture;
        }
    }

    /**
     * 活动
     */
    public static class TocActivityBean implements Serializable {
        private long id;
        private String activityTitle;
        /**
         * activityStatus arrives as a string rather than a numeric code; this bean does not
         * interpret it.
         */
        private String activityStatus;
        private String activityAddress;
        private String activityCity;
        /**
         * activityDate is a raw string, like the other dates in this payload.
         */
        private String activityDate;
        private String coverPicture;

        public long getId() {
            return id;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getActivityCity() {
            return activityCity;
        }

        public String getActivityDate() {
            return activityDate;
        }

        public String getCoverPicture() {
            return coverPicture;
        }
    }

    /**
     * 帖子
     */
    public static class TocForumBean implements Serializable {
        private long id;
        private String title;
        /**
         * content is the post body as sent. picture holds a single value, not a list of pictures.
         */
        private String content;
        private String posterName;
        private String picture;
        private String publishDate;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPosterName() {
            return posterName;
        }

        public String getPicture() {
            return picture;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }

    /**
     * 话题
     */
    public static class TocTopicBean implements Serializable {
        /**
         * The topic id is a long here, while SearchTopicInfoVo takes a String id, so building a
         * topic row needs a conversion such as String.valueOf.
         */
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
