/*
 * Request bean for a user-manual list. It holds brand, download id and VIN as settable strings on
 * top of the base request fields; any field left unset stays null.
 */
package com.welreria.vehicle.manual.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class UserManualListRequest extends BaseRequestBean {


  private String brand;
  private String downloadId;
  private String vin;

  public String getBrand() {
    return brand;
  }

  public String getDownloadId() {
    return downloadId;
  }

  public String getVin() {
    return vin;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setDownloadId(String downloadId) {
    this.downloadId = downloadId;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }
}
