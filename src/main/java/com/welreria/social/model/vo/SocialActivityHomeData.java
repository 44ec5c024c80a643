/*
 * Groups the sections of an activity home screen: illustration and highlight carousels, upcoming
 * and past activity lists, a title and an address. Unlike the fixed-type items, its view holder
 * type is set by the caller, so one class can back different rows. The two boolean flags start
 * false and hold display state.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 活动主页数据类
 */
public class SocialActivityHomeData implements ISocialSocialData {
    private String sharedLink;
    // 轮播列表数据(插画列表)
    private List<ISocialSocialData> socialSlideDataList;
    // 轮播列表数据(精彩瞬间)
    private List<ISocialSocialData> socialHSlideDataList;
    // 即将开始列表数据
    private List<ISocialSocialData> socialUpcomingDataList;
    // 历史活动列表数据（往期活动）
    private List<ISocialSocialData> socialHistoryDataList;

    private String title;
    /**
     * 0 until setViewHolderType is called, so a caller has to set it before the value is read.
     */
    private int viewHolderType;

    private SocialActivityAddressData addressData;
    /**
     * False by default; read and written through isShowTopicActivityEmpty and
     * setShowTopicActivityEmpty.
     */
    private boolean isShowTopicActivityEmpty = false;

    // 文本内容是否显示全部
    private boolean showAllText = false;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * Each of the four list getters returns the stored list or null, and the setters keep the
     * caller's list instead of copying it, so later changes to that list show up here.
     */
    public List<ISocialSocialData> getSocialSlideDataList() {
        return socialSlideDataList;
    }

    public void setSocialSlideDataList(List<ISocialSocialData> socialSlideDataList) {
        this.socialSlideDataList = socialSlideDataList;
    }

    public List<ISocialSocialData> getSocialHSlideDataList() {
        return socialHSlideDataList;
    }

    public void setSocialHSlideDataList(List<ISocialSocialData> socialHSlideDataList) {
        this.socialHSlideDataList = socialHSlideDataList;
    }

    public List<ISocialSocialData> getSocialUpcomingDataList() {
        return socialUpcomingDataList;
    }

    public void setSocialUpcomingDataList(List<ISocialSocialData> list) {
        this.socialUpcomingDataList = list;
    }

    public List<ISocialSocialData> getSocialHistoryDataList() {
        return socialHistoryDataList;
    }

    public void setSocialHistoryDataList(List<ISocialSocialData> list) {
        this.socialHistoryDataList = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }

    @Override
    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public SocialActivityAddressData getAddressData() {
        return addressData;
    }

    public void setAddressData(SocialActivityAddressData addressData) {
        this.addressData = addressData;
    }

    public boolean isShowAllText() {
        return showAllText;
    }

    /**
     * Starts false, meaning not all of the text is shown until this is set to true.
     */
    public void setShowAllText(boolean showAllText) {
        this.showAllText = showAllText;
    }

    public boolean isShowTopicActivityEmpty() {
        return isShowTopicActivityEmpty;
    }

    public void setShowTopicActivityEmpty(boolean showTopicActivityEmpty) {
        isShowTopicActivityEmpty = showTopicActivityEmpty;
    }
}
