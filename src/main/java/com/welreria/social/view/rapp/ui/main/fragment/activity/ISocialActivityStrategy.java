/*
 * Declares the strategy that SocialActivityFragment picks from its activity type
 * (SocialMyActivityStrategy for "1", SocialActivityStrategy otherwise); it starts loading,
 * supplies the list request and brand code, and converts a server response into list items.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.dto.SocialActivityListRequest;
import com.welreria.social.model.vo.ISocialActivityData;

import java.util.List;

/**
 * 活动列表的接口
 */
public interface ISocialActivityStrategy {
    /**
     * 获取活动列表
     */
    void getActivityListData();

    /**
     * 获取 “报名中” Header
     */
    ISocialActivityData createLabelData();

    SocialActivityListRequest getRequest();

    String getBrandCode();

    List<ISocialActivityData> getData(SocialActivityListServerResponse response);
}
