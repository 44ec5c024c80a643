package com.welreria.social.model.vo;

/**
 * 活动主题。check marks the topic as picked in the topic dialog; systemDate is the server date
 * copied from the response envelope.
 */
public class ActivityTopicData {
    private int id;
    private String topicName;
    private String systemDate;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
