/*
 * Holds a recommend area's header fields, a business reference and a list of content entries, all
 * read through getters and null or 0 until filled from outside.
 */
package com.welreria.social.model.dto;

import java.util.List;

/**
 * Content of an AREA or MONOGRAPH_LIST recommend area.
 */
public class RwSocialRecommendAreaTypeContentRequest {
    private String title;
    private String subjectTitle;
    private String subjectUrl;
    private String titleIcon;
    private String businessId;
    /**
     * businessType and contentType are plain ints that read 0 when unfilled; no allowed values are
     * defined here.
     */
    private int businessType;
    private int contentType;
    /**
     * getSubList returns the stored list itself, so changes made by a caller alter this object.
     */
    private List<RwSocialRecommendContentRequest> subList;

    public String getTitle() {
        return title;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getContentType() {
        return contentType;
    }

    public List<RwSocialRecommendContentRequest> getSubList() {
        return subList;
    }
}
