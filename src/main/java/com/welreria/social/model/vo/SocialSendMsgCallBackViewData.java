package com.welreria.social.model.vo;

import java.util.ArrayList;

/**
 * A message the H5 page sends to the app through the JS bridge; operationType says what it asks for.
 */
public class SocialSendMsgCallBackViewData {
    private String operationType;
    private String url;
    private ArrayList<String> images;
    private int imgIndex;
    private String watchedUid;
    private String watchStatus;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getImgIndex() {
        return imgIndex;
    }

    public String getWatchedUid() {
        return watchedUid;
    }

    public String getWatchStatus() {
        return watchStatus;
    }
}
