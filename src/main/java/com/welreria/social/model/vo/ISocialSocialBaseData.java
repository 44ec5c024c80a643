package com.welreria.social.model.vo;

import java.util.List;

/**
 * One page of the friends feed: the rows plus the paging offset the server returned.
 */
public class ISocialSocialBaseData {
    private List<ISocialSocialData> iSocialSocialData;
    private int offset;
    private int startPage;

    public List<ISocialSocialData> getiSocialSocialData() {
        return iSocialSocialData;
    }

    public void setiSocialSocialData(List<ISocialSocialData> iSocialSocialData) {
        this.iSocialSocialData = iSocialSocialData;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}
