/*
 * Request body with a single public vin field, null until assigned.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class GetProviderReq extends BaseRequestBean {
  public String vin;
}
