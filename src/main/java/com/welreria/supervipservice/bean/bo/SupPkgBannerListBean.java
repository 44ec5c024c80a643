package com.welreria.supervipservice.bean.bo;

/**
 * One banner of the VIP service tab: an image uri and either a page url (title) or a social information id.
 */
public class SupPkgBannerListBean {

    private String id;
    private String title;
    private String informationTitle;
    private String informationId;
    private String informationType;
    private String uri;
    private String isShowMsgInform;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public String getInformationId() {
        return informationId;
    }

    public String getInformationType() {
        return informationType;
    }

    public String getUri() {
        return uri;
    }

    public String getIsShowMsgInform() {
        return isShowMsgInform;
    }
}
