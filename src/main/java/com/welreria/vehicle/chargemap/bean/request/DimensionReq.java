/*
 * Holds a single module ID that the only constructor requires, so no instance exists without one;
 * the setter can replace it afterwards.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class DimensionReq extends BaseRequestBean {

  public DimensionReq(long moduleId) {
    this.moduleId = moduleId;
  }

  public long getModuleId() {
    return moduleId;
  }

  private long moduleId;

  public void setModuleId(long moduleId) {
    this.moduleId = moduleId;
  }

}
