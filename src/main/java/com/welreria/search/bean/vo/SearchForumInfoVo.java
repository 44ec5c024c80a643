/*
 * Serializable view model for one forum post in search results, filled once by the constructor and
 * read through getters.
 */
package com.welreria.search.bean.vo;

import java.io.Serializable;

public class SearchForumInfoVo  implements Serializable {

    private String id;
    private String desc;
    private String topicTitle;
    /**
     * commentNumber and browseNumber have no constructor parameter, setter or getter, so nothing
     * in this class assigns them; they stay null unless restored by deserialization.
     */
    private String commentNumber;
    private String browseNumber;
    private String name;
    private String lastReplyDate;
    private String imageUrl;

    /**
     * Parameter order differs from field order: name and imageUrl come before lastReplyDate.
     */
    public SearchForumInfoVo( String id,String desc,String topicTitle, String name, String imageUrl,String lastReplyDate) {
        this.id = id;
        this.desc = desc;
        this.topicTitle = topicTitle;
        this.name = name;
        this.imageUrl = imageUrl;
        this.lastReplyDate = lastReplyDate;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getName() {
        return name;
    }

    public String getLastReplyDate() {
        return lastReplyDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
