/*
 * Declares what a strategy must do for the activity home tab. It starts loading and builds the
 * request objects for the upcoming, history and grouped-by-topic queries. It also turns banner
 * rows, upcoming or history rows and a topic-grouped response into home list items.
 * SocialActivityHomeFragment creates a SocialActivityHomeStrategy of this type and passes it to
 * the presenter's getActivityBanner call for every load.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import com.welreria.social.model.bo.SocialActivityBannerResponse;
import com.welreria.social.model.bo.SocialActivityListGroupByTopicResponse;
import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.dto.SocialActivityListGroupRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.vo.ISocialActivityHomeData;
import com.welreria.social.model.vo.SocialActivityHomeData;

import java.util.List;

/**
 * 活动首页的介面
 */
public interface ISocialActivityHomeStrategy {
    /**
     * 获取活动列表
     */
    void getActivityListData();


    /**
     * 获取活动BannerData
     */
    SocialActivityHomeData getBannerData(List<SocialActivityBannerResponse> banners);

    /**
     * 创建标签数据
     */
    ISocialActivityHomeData createLabelData();

    /**
     * 创建 正在报名 或 热门活动 数据
     */
    SocialActivityHomeData getActivityUpcomingOrHistoryData(List<SocialActivityListServerResponse.Rows> upcomingRows,int lastVisiblePos) ;

    /**
     * 按主题分组活动列表数据
     */
    List<SocialActivityHomeData> getActivityListGroupByTopicData(SocialActivityListGroupByTopicResponse response);

    SocialActivityUpcomingRequest getUpcomingRequest();

    /**
     * Builds the history request; implementers must match this method name exactly as it is
     * declared.
     */
    SocialActivityHistoryRequest geHistoryRequest();

    SocialActivityListGroupRequest getListGroupByTopicRequest();

    /**
     * Paging values supplied by the strategy for its requests.
     */
    int getRequestPage();

    int getRequestLimit();
}
