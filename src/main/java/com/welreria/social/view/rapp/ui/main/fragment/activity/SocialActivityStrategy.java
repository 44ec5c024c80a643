/*
 * Loads the activity list for the fragment after trying to get the device position.
 * getActivityListData asks for location permission, and a grant starts an AMap client, or loads
 * directly when offline. The first location callback stores the coordinates if the fix succeeded,
 * stops location and triggers one list load. A denial marks location as refused and loads without
 * coordinates. getRequest sends whatever coordinates were last stored, login, logout and token
 * changes rerun the same path, and onDestroy releases the client when the fragment is destroyed.
 */
package com.welreria.social.view.rapp.ui.main.fragment.activity;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.social.model.dto.SocialActivityListRequest;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.model.vo.SocialLabelData;

import java.util.List;

/**
 * 活动首页策略实现,负责处理请求参数和数据转换 Description: SocialActivityStrategy
 */
public class SocialActivityStrategy extends SocialBaseActivityStrategy implements AMapLocationListener, LifecycleObserver, PermissionListener {

  public SocialActivityStrategy(SocialActivityFragment socialActivityFragment) {
    super(socialActivityFragment);
  }


  @Override
  protected void onDestroy() {
    // Stops before unregistering and destroying, then nulls the field so a later permission grant
    // builds a new client.
    if (null != mLocationClient) {
      mLocationClient.stopLocation();
      mLocationClient.unRegisterLocationListener(this);
      mLocationClient.onDestroy();
      mLocationClient = null;
    }
  }

  @Override
  public void getActivityListData() {
    // Arms the one-shot flag read in onLocationChanged, so the location result triggers at most
    // one list load for this call.
    isCanDo = true;
    if (!isCloseLocation) {//未拒绝过定位权限
      location(socialActivityFragment.activity());
    } else {
      socialActivityFragment.getActivityListData();
    }
  }

  @Override
  public SocialActivityListRequest getRequest() {
    SocialActivityListRequest request = new SocialActivityListRequest();
    request.setBrandCode(getBrandCode());
    // Both stay null until a successful fix, so a request built before any fix, or after only
    // failed fixes, carries no coordinates.
    request.setLatitude(latitude);
    request.setLongitude(longitude);
    request.setLimit("500");
    request.setPage("1");
    return request;
  }

  @Override
  protected List<ISocialActivityData> getEmptyList() {
    return null;
  }

  @Override
  public ISocialActivityData createLabelData() {
    SocialLabelData label = new SocialLabelData("往期回顾");
    return label;
  }

  private String latitude;

  private String longitude;

  private AMapLocationClient mLocationClient;

  /**
   * Set by getActivityListData and cleared by the first location callback, so later callbacks from
   * the same start do not reload the list.
   */
  private boolean isCanDo;

  /**
   * Becomes true once permission is denied and is never reset here, so later loads skip the
   * permission request and go straight to the fragment.
   */
  private boolean isCloseLocation = false;

  private final String[] permissions = new String[]{
      "android.permission.ACCESS_FINE_LOCATION",
      "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * 开始定位
   *
   * @param context 上下文
   */
  private void location(Context context) {
    PermissionsUtil.requestPermission(context, this, permissions);
  }

  /**
   * 创建高德定位客户端
   */
  private void createLocationClient(Context context) {
    //初始化client
    mLocationClient = new AMapLocationClient(context);
    //设置定位参数
    AMapLocationClientOption option = new AMapLocationClientOption();
    //使用低功耗模式
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
    //循环定位 每次定位时间间隔 毫秒
    option.setInterval(1000);
    //需要获取地址
    option.setNeedAddress(true);
    //请求超时时间 1秒
    option.setHttpTimeOut(1000);

    mLocationClient.setLocationOption(option);
    mLocationClient.setLocationListener(this);
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    VdsAgent.onLocationChanged(this, aMapLocation);
    //开始定位后每间隔1S后返回定位信息
    if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {// 定位成功回调信息，设置相关消息
      latitude = String.valueOf(aMapLocation.getLatitude());
      longitude = String.valueOf(aMapLocation.getLongitude());
    }
    // Stops after the first fix, even though the option asks for repeated 1000 ms updates.
    // A failed fix loads the list without new coordinates.
    mLocationClient.stopLocation();
    if (isCanDo) {
      isCanDo = false;
      socialActivityFragment.getActivityListData();
    }
  }

  @Override
  public void permissionGranted(String[] permission) {
    //获取定位权限
    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
      socialActivityFragment.getActivityListData();
    }else{
      if (mLocationClient == null) {
        // The client is built once on the application context and then reused; each grant only
        // restarts location on it.
        createLocationClient(socialActivityFragment.getContext().getApplicationContext());
      }
      mLocationClient.startLocation();
    }

  }

  @Override
  public void permissionDenied(String[] permission) {
    //拒绝定位权限
    isCloseLocation = true;
    socialActivityFragment.getActivityListData();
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
}
