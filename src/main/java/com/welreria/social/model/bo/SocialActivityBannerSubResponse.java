/*
 * Pairs an areaType string with a content list of SocialRecommendSlideResponse items, exposed
 * through getters only.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivityBannerSubResponse {
    private String areaType;
    private List<SocialRecommendSlideResponse> content;

    public String getAreaType() {
        return areaType;
    }

    public List<SocialRecommendSlideResponse> getContent() {
        return content;
    }
}
