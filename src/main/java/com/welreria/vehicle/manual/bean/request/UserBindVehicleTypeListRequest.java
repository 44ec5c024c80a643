/*
 * Request bean carrying a single brand type value on top of the shared base request fields.
 */
package com.welreria.vehicle.manual.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class UserBindVehicleTypeListRequest extends BaseRequestBean {


  private String brandType;

  public String getBrandType() {
    return brandType;
  }

  public void setBrandType(String brandType) {
    this.brandType = brandType;
  }
}
