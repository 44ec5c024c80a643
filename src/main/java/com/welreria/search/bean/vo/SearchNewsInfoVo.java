/*
 * Serializable view model for one news search result, filled by the constructor and read through
 * getters.
 */
package com.welreria.search.bean.vo;

import java.io.Serializable;

public class SearchNewsInfoVo implements Serializable {

    /**资讯id*/
    private String id;
    /**标题*/
    private String title;
    /**简介*/
    private String newSummary;
    /**架构名称*/
    private String name;
    /**浏览人数*/
    private int browseNumber;
    /**发布时间*/
    private String createDate;
    /**标题图*/
    private String titleImage;
    /**评论人数*/
    private String commentNumber;
    /**结构化内容，用于前端展示*/
    private String content;
    /**0：图文内容，1-3张图；1：仅内容；2：图文内容，4张及以上图 3：视频*/
    private int contentType;

    /**
     * Only seven fields are set here, and newSummary, commentNumber and contentType get no
     * parameter. So getNewSummary returns null, and getContentType returns 0, which the field
     * comment lists as image-text content with one to three pictures, unless deserialization fills
     * them.
     */
    public SearchNewsInfoVo(String id, String title, String name, int browseNumber, String createDate, String titleImage,String content) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.browseNumber = browseNumber;
        this.createDate = createDate;
        this.titleImage = titleImage;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getNewSummary() {
        return newSummary;
    }

    public String getName() {
        return name;
    }

    /**
     * Stored as an int while commentNumber is a String, so the two counts need different handling
     * when shown.
     */
    public int getBrowseNumber() {
        return browseNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }
}
