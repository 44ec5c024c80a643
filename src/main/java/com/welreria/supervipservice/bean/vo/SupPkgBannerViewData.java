/*
 * The fields copy SupPkgBannerListBean one for one, except that uri is set from any object so it
 * can also hold a bundled drawable's id.
 */
package com.welreria.supervipservice.bean.vo;

/**
 * One banner page of the VIP service tab.
 */
public class SupPkgBannerViewData {

    private String id;
    private String title;
    private String informationTitle;
    private String informationId;
    private String informationType;
    private String isShowMsgInform;
    /**
     * The image: a url from the server, or the default drawable's resource id kept as text.
     */
    private String uri;

    /**
     * Taking Object lets both a server url and an int resource id be stored, and
     * String.valueOf(42) gives "42". A null uri stays null instead of becoming the text "null",
     * which String.valueOf alone would give.
     */
    public void setUri(Object uri) {
        this.uri = uri == null ? null : String.valueOf(uri);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getIsShowMsgInform() {
        return isShowMsgInform;
    }

    public void setIsShowMsgInform(String isShowMsgInform) {
        this.isShowMsgInform = isShowMsgInform;
    }

    /**
     * A reader always gets text here and must tell a url from a numeric resource id itself.
     */
    public String getUri() {
        return uri;
    }
}
