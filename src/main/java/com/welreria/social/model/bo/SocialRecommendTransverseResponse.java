/*
 * Pairs a title with a list of recommend items; both are read through getters and stay null until
 * filled from outside.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialRecommendTransverseResponse {
    private String title;
    private List<SocialRecommendSlideResponse> subList;

    public String getTitle() {
        return title;
    }

    public List<SocialRecommendSlideResponse> getSubList() {
        return subList;
    }
}
