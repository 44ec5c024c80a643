/*
 * Builds the request objects for the activity home screen from the fragment's current address and
 * page. It also turns login, logout and token changes into a fresh list load through the fragment.
 * The base class registers this strategy on the fragment's lifecycle and with the login service,
 * and converts the responses; this subclass only fills in the requests and hooks.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.welreria.social.model.dto.SocialActivityHistoryRequest;
import com.welreria.social.model.dto.SocialActivityListGroupRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.ISocialActivityHomeData;
import com.welreria.social.model.vo.SocialActivityAddressData;

import java.util.List;

/**
 * 活动首页策略实现,负责处理请求参数和数据转换 Description: SocialActivityHomeStrategy
 */
public class SocialActivityHomeStrategy extends SocialBaseActivityHomeStrategy implements
    LifecycleObserver {

  public SocialActivityHomeStrategy(SocialActivityHomeFragment socialActivityFragment) {
    super(socialActivityFragment);
  }

  @Override
  public void getActivityListData() {
    socialActivityFragment.getActivityListData();
  }

  @Override
  public SocialActivityListGroupRequest getListGroupByTopicRequest() {
    // Uses the address city message when it is present and non-empty, and otherwise the fixed
    // fallback "021"; the upcoming and history requests repeat the same rule. The limit comes from
    // the base class (500) and the page from the fragment, so this is the only paged request of
    // the three.
    SocialActivityListGroupRequest socialActivityListGroupByTopicRequest = new SocialActivityListGroupRequest();
    SocialActivityAddressData addressData = socialActivityFragment.getActivityAddressData();
    if (addressData != null && !TextUtils.isEmpty(addressData.getCityMessage())) {
      socialActivityListGroupByTopicRequest.setCityMessage(addressData.getCityMessage());
    } else {
      socialActivityListGroupByTopicRequest.setCityMessage("021");
    }
    socialActivityListGroupByTopicRequest.setLimit(getRequestLimit());
    socialActivityListGroupByTopicRequest.setPageNo(getRequestPage());
    return socialActivityListGroupByTopicRequest;
  }

  @Override
  public SocialActivityUpcomingRequest getUpcomingRequest() {
    SocialActivityUpcomingRequest socialActivityUpcomingRequest = new SocialActivityUpcomingRequest();
    SocialActivityAddressData addressData = socialActivityFragment.getActivityAddressData();
    if (addressData != null && !TextUtils.isEmpty(addressData.getCityMessage())) {
      socialActivityUpcomingRequest.setCityMessage(addressData.getCityMessage());
    } else {
      socialActivityUpcomingRequest.setCityMessage("021");
    }
    // Asks for 4 rows, while getActivityUpcomingOrHistoryData keeps at most 3 upcoming items. A
    // fourth returned row is what turns on the show-all text.
    socialActivityUpcomingRequest.setLimit(4);
    socialActivityUpcomingRequest.setPageNo(1);
    return socialActivityUpcomingRequest;
  }

  @Override
  public SocialActivityHistoryRequest geHistoryRequest() {
    SocialActivityHistoryRequest socialActivityHistoryRequest = new SocialActivityHistoryRequest();
    SocialActivityAddressData addressData = socialActivityFragment.getActivityAddressData();
    if (addressData != null && !TextUtils.isEmpty(addressData.getCityMessage())) {
      socialActivityHistoryRequest.setCityMessage(addressData.getCityMessage());
    } else {
      socialActivityHistoryRequest.setCityMessage("021");
    }
    // Asks for 3 rows, while at most 2 history items are kept. A third row switches on show-all;
    // for example, 3 rows give 2 items plus the show-all flag.
    socialActivityHistoryRequest.setLimit(3);
    socialActivityHistoryRequest.setPageNo(1);
    return socialActivityHistoryRequest;
  }

  @Override
  public int getRequestPage() {
    return socialActivityFragment.getRequestPage();
  }

  @Override
  protected List<ISocialActivityData> getEmptyList() {
    return null;
  }

  @Override
  protected void onDestroy() {
  }

  @Override
  public void onLogin() {
    getActivityListData();
  }

  @Override
  public void onLogout() {
    getActivityListData();
  }

  @Override
  public void onTokenChange() {
    getActivityListData();
  }

  @Override
  public ISocialActivityHomeData createLabelData() {
    return null;
  }
}
