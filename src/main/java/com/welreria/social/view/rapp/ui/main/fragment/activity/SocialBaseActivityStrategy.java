/*
 * Shared base for the activity list strategies. It registers with the fragment lifecycle and the
 * login service, builds a default list request, and turns a list response into SocialActivityData
 * items with status 3 activities moved to the end. Subclasses decide how a load is started, what
 * an empty response shows, and what cleanup runs on destroy.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.social.model.bo.SocialActivityListServerResponse;
import com.welreria.social.model.dto.SocialActivityListRequest;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.SocialActivityData;
import com.welreria.social.util.SocialDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: SocialBaseActivityStrategy
 */
public abstract class SocialBaseActivityStrategy implements ISocialActivityStrategy,
    LifecycleObserver, LoginStateChangeListener {

  protected SocialActivityFragment socialActivityFragment;
  private ILoginService service;

  public SocialBaseActivityStrategy(SocialActivityFragment socialActivityFragment) {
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
    onDestroy();
    // 移除监听登录状态
    if (null != service) {
      service.removeLoginStateChangeListener(this);
    }
    socialActivityFragment.getLifecycle().removeObserver(this);
  }

  protected abstract void onDestroy();

  @Override
  public SocialActivityListRequest getRequest() {
    // Fixed first page of up to 500 rows with no coordinates; the location strategy overrides this
    // to add latitude and longitude.
    SocialActivityListRequest request = new SocialActivityListRequest();
    request.setBrandCode(getBrandCode());
    request.setLimit("500");
    request.setPage("1");
    return request;
  }

  @Override
  public List<ISocialActivityData> getData(SocialActivityListServerResponse response) {
    // A null response, null rows or no rows all defer to the subclass's empty list, which may
    // itself be null.
    if (response == null || response.getRows() == null || response.getRows().isEmpty()) {
      return getEmptyList();
    }
    List<ISocialActivityData> listData = null;
    List<ISocialActivityData> upcomingOrHistoryData = null;
    // Rows are split in one pass, and each group keeps its server order; for example, statuses 3,
    // 1, 3, 2 come out as 1, 2, 3, 3. Both lists are created lazily with room for all rows.
    for (SocialActivityListServerResponse.Rows rows : response.getRows()) {
      String detailsTime = SocialDateUtils
          .formatActivityStartAndEndTime(rows.getActivityStartTime(), rows.getActivityEndTime());
      // Status 3 items are built the same way as the others, from the little image and the
      // start-end time text; only their position differs.
      if (rows.getActivityStatus() == 3) {
        if (upcomingOrHistoryData == null) {
          upcomingOrHistoryData = new ArrayList<>(response.getRows().size());
        }
        upcomingOrHistoryData.add(new SocialActivityData(rows.getLittleImage(),
            rows.getActivityTitle(), rows.getActivityAddress(), detailsTime,
            rows.getActivityStatus(), rows.getId(), rows.getSignStatus(),
            rows.getSignIn()));
        continue;
      }

      if (listData == null) {
        listData = new ArrayList<>(response.getRows().size());
      }
      listData.add(new SocialActivityData(rows.getLittleImage(), rows.getActivityTitle(),
          rows.getActivityAddress(), detailsTime, rows.getActivityStatus(), rows.getId(),
          rows.getSignStatus(), rows.getSignIn()));
    }
    List<ISocialActivityData> socialActivityDatas = new ArrayList<>();
    if (listData != null) {
      socialActivityDatas.addAll(listData);
    }
    if (upcomingOrHistoryData != null) {
      // 状态为3的活动排在列表最后
      socialActivityDatas.addAll(upcomingOrHistoryData);
    }
    return socialActivityDatas;
  }

  protected abstract List<ISocialActivityData> getEmptyList();

  @Override
  public String getBrandCode() {
    return "4";
  }
}
