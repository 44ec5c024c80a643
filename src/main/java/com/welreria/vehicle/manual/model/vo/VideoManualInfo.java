/*
 * Plain data holder for one video manual entry: eight string fields exposed through getters and
 * setters, plus a toString that prints them all. Nothing is validated or defaulted, so a field
 * never set stays null. It is also marked IKeepBean, like the manual entities.
 */
package com.welreria.vehicle.manual.model.vo;

import com.welreria.vehicle.base.IKeepBean;

public class VideoManualInfo implements IKeepBean {

    private String id;
    private String informationId;
    private String title;
    private String summary;
    /**
     * Kept as text like every other field, so callers that want a number must parse it themselves.
     */
    private String browseNumber;
    private String images;
    private String contentType;
    private String contentUrl;

    public String getBrowseNumber() {
        return browseNumber;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getInformationId() {
        return informationId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setBrowseNumber(String browseNumber) {
        this.browseNumber = browseNumber;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order. A null field shows as the word null inside
        // quotes, e.g. id='null', because string concatenation turns null into that text.
        return "VideoManualInfo{" +
                "id='" + id + '\'' +
                ", informationId='" + informationId + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", browseNumber='" + browseNumber + '\'' +
                ", images='" + images + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }
}
