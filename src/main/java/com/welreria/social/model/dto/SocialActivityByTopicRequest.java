/*
 * Builds a topic-based activity query: location text and coordinates, paging, a query date and a
 * topic list. Every field except topicList is write-only through setters; topicList also has a
 * getter that returns the stored list, so topics can be appended after it is set.
 */
package com.welreria.social.model.dto;

import java.util.List;

public class SocialActivityByTopicRequest {
    private String cityMessage;
    /**
     * latitude and longitude are strings, so nothing here checks their format or range.
     */
    private String latitude;
    private String longitude;
    /**
     * pageNo and limit are ints that stay 0 if their setters are never called.
     */
    private int pageNo;
    private int limit;
    private String queryDate;
    private List<String> topicList;

    public void setCityMessage(String cityMessage) {
        this.cityMessage = cityMessage;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public List<String> getTopicList() {
        return topicList;
    }

    /**
     * Stores the given list by reference; later changes to it show up in this request.
     */
    public void setTopicList(List<String> topicList) {
        this.topicList = topicList;
    }
}
