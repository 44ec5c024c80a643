/*
 * Converts server responses for the activity home screen into SocialActivityHomeData rows, each
 * tagged with the view holder id that selects its layout: a banner slideshow, one horizontal row
 * per topic, or an upcoming or history section. The constructor attaches the strategy to the
 * fragment lifecycle and to the login service, and the ON_DESTROY callback undoes both after
 * letting the subclass clean up. Subclasses supply request building, the empty list and the login
 * hooks. Each converter returns null for a null or empty input.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.social.R;
import com.welreria.social.model.bo.SocialActivityBannerResponse;
import com.welreria.social.model.bo.SocialActivityBannerSubResponse;
import com.welreria.social.model.bo.SocialActivityListGroupByTopicResponse;
import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.bo.SocialRecommendSlideResponse;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.model.vo.SocialActivitySlideData;
import com.welreria.social.util.SocialDateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: SocialBaseActivityHomeStrategy
 */
public abstract class SocialBaseActivityHomeStrategy implements ISocialActivityHomeStrategy,
    LifecycleObserver, LoginStateChangeListener {

  protected SocialActivityHomeFragment socialActivityFragment;
  private ILoginService service;

  public SocialBaseActivityHomeStrategy(SocialActivityHomeFragment socialActivityFragment) {
    this.socialActivityFragment = socialActivityFragment;
    // When the router returns no login service, no listener is set and destroy skips the removal.
    socialActivityFragment.getLifecycle().addObserver(this);
    // 监听登录状态
    service = RouterManager.getInstance().getService(ILoginService.class);
    if (null != service) {
      service.setLoginStateChangeListener(this);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    // Subclass cleanup runs first; then the login listener and lifecycle observer are removed, so
    // neither calls back into this strategy after the fragment is destroyed.
    onDestroy();
    // 移除监听登录状态
    if (null != service) {
      service.removeLoginStateChangeListener(this);
    }
    socialActivityFragment.getLifecycle().removeObserver(this);
  }

  protected abstract void onDestroy();

  protected abstract List<ISocialActivityData> getEmptyList();

  @Override
  public SocialActivityHomeData getBannerData(List<SocialActivityBannerResponse> response) {
    // Reads only the first response entry, the first banner in it, and the first element of the
    // JSON list in that banner's resourceData; everything else is ignored. Any missing or empty
    // step, or an area type other than SLIDESHOW, returns null, so the caller gets either a full
    // slideshow row or nothing.
    if (response == null || response.size() == 0) {
      return null;
    }
    List<SocialRecommendSlideResponse> dataList;
    SocialActivityBannerSubResponse subResponse;
    List<SocialActivityBannerSubResponse> subResponseList;
    // A TypeToken keeps the generic element type, so Gson builds a List of
    // SocialActivityBannerSubResponse rather than untyped maps.
    Type listType = new TypeToken<List<SocialActivityBannerSubResponse>>() {
    }.getType();

    SocialActivityHomeData homeData = new SocialActivityHomeData();
    List<ISocialSocialData> socialSlideDataList = new ArrayList<>();
    List<SocialActivityBannerResponse.Banner> bannerList = response.get(0).getList();
    if (bannerList != null && bannerList.size() != 0) {
      String resourceData = bannerList.get(0).getResourceData();
      if (!TextUtils.isEmpty(resourceData)) {
        subResponseList = GsonUtils.fromJson(resourceData, listType);
        if (subResponseList == null || subResponseList.size() == 0) {
          return null;
        }
        subResponse = subResponseList.get(0);
        if (TextUtils.equals(subResponse.getAreaType(), "SLIDESHOW")) {
          dataList = subResponse.getContent();
          if (dataList == null || dataList.size() == 0) {
            return null;
          }
          // Each slide takes its banner title for both its banner name and its title.
          for (SocialRecommendSlideResponse banner : dataList) {
            SocialActivitySlideData socialActivitySlideData = new SocialActivitySlideData();
            socialActivitySlideData.setBannerImage(banner.getImgUrl());
            socialActivitySlideData.setBannerName(banner.getTitle());
            socialActivitySlideData.setBusinessType(banner.getBusinessType());
            socialActivitySlideData.setBusinessId(banner.getBusinessId());
            socialActivitySlideData.setTitle(banner.getTitle());
            socialActivitySlideData.setShowNavBar(banner.isShowNavBar());
            socialActivitySlideData.setLinkUrl(banner.getLinkUrl());
            socialSlideDataList.add(socialActivitySlideData);
          }
          if (socialSlideDataList.size() == 0) {
            return null;
          }
          homeData.setViewHolderType(R.id.social_item_activity_slide);
          homeData.setSocialSlideDataList(socialSlideDataList);
          return homeData;
        }
      }
    }
    return null;
  }

  @Override
  public List<SocialActivityHomeData> getActivityListGroupByTopicData(
      SocialActivityListGroupByTopicResponse response) {
    if (response == null || response.getData() == null || response.getData().size() == 0) {
      return null;
    }
    List<SocialActivityHomeData> listData = new ArrayList<>();
    // Each topic with sub data becomes one topic row titled by its topic name. Topics with null or
    // empty sub data are skipped, so the result can be an empty list even when the response has
    // topics.
    for (SocialActivityListGroupByTopicResponse.ListServerResponse serverResponse : response.getData()) {
      List<SocialActivityListServerResponse.Rows> serverResponseList = serverResponse.getSubData();
      if (serverResponseList == null || serverResponseList.size() == 0) {
        continue;
      }
      SocialActivityHomeData socialActivityHomeData = new SocialActivityHomeData();
      socialActivityHomeData.setViewHolderType(R.id.social_item_activity_topic);
      socialActivityHomeData.setTitle(serverResponse.getTopicName());
      List<ISocialSocialData> socialHSlideDataList = new ArrayList<>();
      for (int i = 0; i < serverResponseList.size(); i++) {
        // Caps each topic at its first 5 rows; for example, a topic with 8 rows yields 5 slides,
        // the other 3 are dropped, and no show-all flag is set.
        if (i >= 5) {
          break;
        }
        SocialActivityListServerResponse.Rows rows = serverResponseList.get(i);
        String dateTime = SocialDateUtils
            .formatActivitySingStartAndEndDate(rows.getActivityStartTime(),
                rows.getActivityEndTime());
        SocialActivityData socialActivityData = new SocialActivityData(rows.getDetailsPic(),
            rows.getActivityTitle(), rows.getActivityAddress(), dateTime, rows.getActivityStatus(),
            rows.getId(), rows.getSignStatus());
        socialHSlideDataList.add(socialActivityData);
      }
      socialActivityHomeData.setSocialHSlideDataList(socialHSlideDataList);
      listData.add(socialActivityHomeData);
    }
    return listData;
  }

  @Override
  public SocialActivityHomeData getActivityUpcomingOrHistoryData(
      List<SocialActivityListServerResponse.Rows> serverResponseList, int type) {
    if (serverResponseList == null || serverResponseList.size() == 0) {
      return null;
    }
    SocialActivityHomeData socialActivityHomeData = new SocialActivityHomeData();
    socialActivityHomeData.setViewHolderType(type);
    // The type id serves as both the layout id and the section switch: the upcoming id selects the
    // upcoming title, cap and start-time label, and any other id is treated as history.
    if (type == R.id.social_item_activity_upcoming) {
      socialActivityHomeData.setTitle("即将开始");
    } else {
      socialActivityHomeData.setTitle("往期回顾");
    }
    List<ISocialSocialData> upcomingListData = new ArrayList<>();
    SocialActivityListServerResponse.Rows rows;
    for (int i = 0; i < serverResponseList.size(); i++) {
      // Upcoming keeps indices 0 to 2 and history keeps 0 to 1; reaching the next index sets
      // show-all and stops. With 4 upcoming rows, index 3 trips the check, giving 3 items with
      // show-all on. With exactly 3 rows the loop ends normally and show-all is left unset.
      if (type == R.id.social_item_activity_upcoming) {
        if (i > 2) {
          socialActivityHomeData.setShowAllText(true);
          break;
        }
      } else {
        if (i > 1) {
          socialActivityHomeData.setShowAllText(true);
          break;
        }
      }
      rows = serverResponseList.get(i);
      String dateTime = SocialDateUtils
          .formatActivitySingStartAndEndDate(rows.getActivityStartTime(), rows.getActivityEndTime());
      SocialActivityData socialActivityData = new SocialActivityData(rows.getDetailsPic(),
          rows.getActivityTitle(), rows.getActivityAddress(), dateTime, rows.getActivityStatus(),
          rows.getId(), rows.getSignStatus());
      if (type == R.id.social_item_activity_upcoming) {
        // Only upcoming items get the extra today-or-tomorrow label formatted from the start time.
        socialActivityData.setStartTime(SocialDateUtils.formatActivitySingStartTodayOrTomorrow(rows.getActivityStartTime()));
      }
      upcomingListData.add(socialActivityData);
    }
    // Runs after the loop because the total is known only once the cap is applied; for example, 3
    // kept items get total 3 and indices 0, 1 and 2.
    for (int i = 0; i < upcomingListData.size(); i++) {
      ((SocialActivityData) upcomingListData.get(i)).setTotalSize(upcomingListData.size());
      ((SocialActivityData) upcomingListData.get(i)).setCurrentIndex(i);
    }
    if (type == R.id.social_item_activity_upcoming) {
      socialActivityHomeData.setSocialUpcomingDataList(upcomingListData);
    } else {
      socialActivityHomeData.setSocialHistoryDataList(upcomingListData);
    }
    return socialActivityHomeData;
  }

  @Override
  public int getRequestLimit() {
    return 500;
  }
}
