package com.welreria.social.model.bo;

/**
 * One area of the recommend page. content is the area's JSON, parsed by areaType.
 */
public class SocialRecommendListResponse {
    private String areaType;
    private String content;
    private String sharedLink;

    public String getAreaType() {
        return areaType;
    }

    public String getContent() {
        return content;
    }

    public String getSharedLink() {
        return sharedLink;
    }
}
