/*
 * Holds the single uoId string for an order discount query; it stays null until set.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class QueryOrderDiscountReq extends BaseRequestBean {

  private String uoId;

  public String getUoId() {
    return uoId;
  }

  public void setUoId(String uoId) {
    this.uoId = uoId;
  }
}
