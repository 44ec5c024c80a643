/*
 * Holds only the source app and user ID for a parking-fee authorization info request, both strings
 * that stay null until set.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class ParkingFeeAuthInfoReq extends BaseRequestBean {

  private String sourceApp;
  private String userId;

  public String getSourceApp() {
    return sourceApp;
  }

  public String getUserId() {
    return userId;
  }

  public void setSourceApp(String sourceApp) {
    this.sourceApp = sourceApp;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
