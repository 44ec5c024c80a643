/*
 * Plain mutable holder for one owner label: an int type, a series name and an image string, each
 * read and written only through its getter and setter. An unset labelType reads as 0.
 */
package com.welreria.social.model.bo;

public class SocialUserCarOwnerLabelsResponse {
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
