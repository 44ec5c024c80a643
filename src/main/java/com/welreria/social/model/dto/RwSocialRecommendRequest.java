package com.welreria.social.model.dto;

/**
 * One recommend area as the server sends it. content is the area JSON; isWidgetToc 0 marks
 * old-style areas whose content comes inline.
 */
public class RwSocialRecommendRequest {
    private String id;
    private String areaName;
    private String areaType;
    private String titleName;
    private String subTitle;
    private String content;
    private int isWidgetToc;

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public int getIsWidgetToc() {
        return isWidgetToc;
    }
}
