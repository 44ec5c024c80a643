/*
 * Plain holder for one car-owner label with labelType, seriesName and labelImg. It matches the
 * fields of the Gson label classes but carries no serialization annotations and implements no
 * interface, so code fills it through its setters.
 */
package com.welreria.social.model.vo;

public class SocialUserCarOwnerLabelsViewData {

    private int labelType;

    private String seriesName;

    private String labelImg;

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }
}
