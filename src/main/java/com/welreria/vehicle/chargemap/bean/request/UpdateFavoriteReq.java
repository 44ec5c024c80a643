/*
 * Holds a station's ID and name with a remark for updating a favorite; all three are strings, set
 * independently through setters and null until set.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class UpdateFavoriteReq extends BaseRequestBean {

  private String remark;
  private String stationId;
  private String stationName;

  public String getRemark() {
    return remark;
  }

  public String getStationId() {
    return stationId;
  }

  public String getStationName() {
    return stationName;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setStationId(String stationId) {
    this.stationId = stationId;
  }

  public void setStationName(String stationName) {
    this.stationName = stationName;
  }
}
