/*
 * Describes one recommend block on the square page: a view holder type, a share link, a title, a
 * business type and id, and seven separate lists for the area, slide, information slide,
 * horizontal group, horizontal slide group, vertical group and live room content. Each list holds
 * ISocialSocialData elements, so a block can contain items of any class implementing that
 * interface, including other SocialRecommendData blocks. All members are plain accessors with no
 * checks or copying: lists are kept by reference and may be null, and numeric fields read 0 until
 * set.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 广场-推荐view 数据实体
 */
public class SocialRecommendData implements ISocialSocialData {

    /**
     * ViewHolderType
     */
    private int viewHolderType;
    /**
     * 外链
     */
    private String sharedLink;
    /**
     * 广场数据列表
     */
    private List<ISocialSocialData> socialAreaDataList;
    /**
     * 横向轮播列表数据列表
     */
    private List<ISocialSocialData> socialSlideDataList;
    /**
     * 横向 - 图片轮播列表数据列表
     */
    private List<ISocialSocialData> socialInformationSlideDataList;
    /**
     * 横向列表数据列表
     */
    private List<ISocialSocialData> socialHGroupDataList;
    /**
     * 横向轮播列表数据列表
     */
    private List<ISocialSocialData> socialHSlideGroupDataList;
    /**
     * 竖向列表数据列表
     */
    private List<ISocialSocialData> socialVGroupDataList;
    /**
     * 直播间列表数据列表
     */
    private List<ISocialSocialData> socialLiveRoomDataList;
    /**
     * 标题
     */
    private String title;
    /**
     * 业务id
     */
    private String businessId;
    /**
     * 业务类型
     */
    private int businessType;

    /**
     * Returns the stored value rather than a fixed resource id, so the layout this block maps to
     * is whatever the caller last set; it is 0 before any call to the setter.
     */
    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }

    @Override
    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * The returned list is the same object that was set, so edits to it change this block's
     * contents directly.
     */
    public List<ISocialSocialData> getSocialAreaDataList() {
        return socialAreaDataList;
    }

    /**
     * Stores the caller's list without copying; passing null leaves the area list null rather than
     * empty.
     */
    public void setSocialAreaDataList(List<ISocialSocialData> socialAreaDataList) {
        this.socialAreaDataList = socialAreaDataList;
    }

    public List<ISocialSocialData> getSocialSlideDataList() {
        return socialSlideDataList;
    }

    /**
     * The accessors for the slide lists are interleaved in declaration, but each getter and setter
     * touches only its own field, so their order has no effect.
     */
    public List<ISocialSocialData> getSocialInformationSlideDataList() {
        return socialInformationSlideDataList;
    }

    public void setSocialInformationSlideDataList(List<ISocialSocialData> socialInformationSlideDataList) {
        this.socialInformationSlideDataList = socialInformationSlideDataList;
    }

    public void setSocialSlideDataList(List<ISocialSocialData> socialSlideDataList) {
        this.socialSlideDataList = socialSlideDataList;
    }

    public List<ISocialSocialData> getSocialHGroupDataList() {
        return socialHGroupDataList;
    }

    public void setSocialHGroupDataList(List<ISocialSocialData> socialHGroupDataList) {
        this.socialHGroupDataList = socialHGroupDataList;
    }

    /**
     * The horizontal slide group list is a separate field from socialSlideDataList even though
     * both carry the same field comment; setting one never changes the other.
     */
    public List<ISocialSocialData> getSocialHSlideGroupDataList() {
        return socialHSlideGroupDataList;
    }

    public void setSocialHSlideGroupDataList(List<ISocialSocialData> socialHSlideGroupDataList) {
        this.socialHSlideGroupDataList = socialHSlideGroupDataList;
    }

    public List<ISocialSocialData> getSocialVGroupDataList() {
        return socialVGroupDataList;
    }

    public void setSocialVGroupDataList(List<ISocialSocialData> socialVGroupDataList) {
        this.socialVGroupDataList = socialVGroupDataList;
    }

    public List<ISocialSocialData> getSocialLiveRoomDataList() {
        return socialLiveRoomDataList;
    }

    public void setSocialLiveRoomDataList(List<ISocialSocialData> socialLiveRoomDataList) {
        this.socialLiveRoomDataList = socialLiveRoomDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * businessId and businessType are independent fields; nothing here checks that they are set
     * together.
     */
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

}
