/*
 * Holds one sub-item of a recommend area: title, icon, image, a business reference and a nested
 * widget object, read through getters and null or 0 until filled from outside.
 */
package com.welreria.social.model.dto;

public class RwSocialRecommendAreaTypeSubListContentRequest {
    private String title;
    private String titleIcon;
    private String imgUrl;
    private String businessId;
    private int businessType;
    /**
     * widgetShowDto may be null, so check it before reading its fields.
     */
    private RwSocialRecommendWidgetShowRequest widgetShowDto;

    public String getTitle() {
        return title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public RwSocialRecommendWidgetShowRequest getWidgetShowDto() {
        return widgetShowDto;
    }
}
