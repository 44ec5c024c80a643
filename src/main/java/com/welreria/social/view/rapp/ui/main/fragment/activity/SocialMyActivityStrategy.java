/*
 * Drives the fragment's own activity list: every load, including those on login, logout and token
 * change, goes through getMyActivityListData. The request is the base default of page 1 with up to
 * 500 rows. An empty response is shown as a single SocialActivityEmptyData placeholder, so the
 * list is never null or empty in that case.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import com.welreria.social.model.dto.SocialActivityListRequest;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.SocialActivityEmptyData;
import com.welreria.social.model.vo.SocialLabelData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: SocialMyActivityStrategy
 */
public class SocialMyActivityStrategy extends SocialBaseActivityStrategy {

  public SocialMyActivityStrategy(SocialActivityFragment socialActivityFragment) {
    super(socialActivityFragment);
  }

  @Override
  public void getActivityListData() {
    socialActivityFragment.getMyActivityListData();
  }

  @Override
  public SocialActivityListRequest getRequest() {
    SocialActivityListRequest request = new SocialActivityListRequest();
    request.setBrandCode(getBrandCode());
    request.setLimit("500");
    request.setPage("1");
    return request;
  }

  @Override
  protected List<ISocialActivityData> getEmptyList() {
    // Returns a new one-item list on each call, holding only the placeholder.
    List<ISocialActivityData> list = new ArrayList(1);
    SocialActivityEmptyData empty = new SocialActivityEmptyData();
    list.add(empty);
    return list;
  }

  @Override
  protected void onDestroy() {
  }

  @Override
  public ISocialActivityData createLabelData() {
    SocialLabelData label = new SocialLabelData("往期活动");
    return label;
  }

  @Override
  public void onLogin() {
    socialActivityFragment.getMyActivityListData();
  }

  @Override
  public void onLogout() {
    socialActivityFragment.getMyActivityListData();
  }

  @Override
  public void onTokenChange() {
    socialActivityFragment.getMyActivityListData();
  }
}
