/*
 * Holds a notice component's data (link, business and content type, text content, a topic battle
 * link and three flags) as plain accessor state, reporting component type 10. It declares no
 * Parcel methods of its own.
 */
package com.welreria.social.model.vo;

public class RwSocialRecommendNoticeItemData extends RwSocialRecommendBaseComponentData {
    //跳转链接
    private String linkUrl;
    private int businessType;
    private int contentType;
    /**
     * content is text stored and returned as given, and it stays null until setContent is called.
     */
    private String content;
    /**
     * The three boolean flags default to false; their setters drop the is prefix (setShowNavBar,
     * setOnlineVideo, setDisableComment) while the getters keep it.
     */
    private boolean isShowNavBar;
    private boolean isOnlineVideo;
    //是否禁用评论
    private boolean isDisableComment;
    private String topicBattleUrl;


    public boolean isShowNavBar() {
        return isShowNavBar;
    }

    public void setShowNavBar(boolean showNavBar) {
        isShowNavBar = showNavBar;
    }

    public boolean isOnlineVideo() {
        return isOnlineVideo;
    }

    public void setOnlineVideo(boolean onlineVideo) {
        isOnlineVideo = onlineVideo;
    }

    public boolean isDisableComment() {
        return isDisableComment;
    }

    public void setDisableComment(boolean disableComment) {
        isDisableComment = disableComment;
    }

    public String getTopicBattleUrl() {
        return topicBattleUrl;
    }

    public void setTopicBattleUrl(String topicBattleUrl) {
        this.topicBattleUrl = topicBattleUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getComponentType() {
        return 10;
    }
}
