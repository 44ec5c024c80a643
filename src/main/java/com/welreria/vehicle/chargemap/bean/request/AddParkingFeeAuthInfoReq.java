/*
 * Carries the seven values of a parking-fee authorization record, all as plain strings, through
 * paired getters and setters on top of BaseRequestBean. Nothing is validated or defaulted, so each
 * field stays null until its setter is called, and the caller may set them in any order.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class AddParkingFeeAuthInfoReq extends BaseRequestBean {

  /**
   * Held as a String rather than a date type, so its format is whatever the caller supplies.
   */
  private String authDate;
  private String authStatus;
  private String carNumber;
  private String mobile;
  private String sourceApp;
  private String userId;
  private String userName;

  public String getAuthDate() {
    return authDate;
  }

  public String getAuthStatus() {
    return authStatus;
  }

  public String getCarNumber() {
    return carNumber;
  }

  public String getMobile() {
    return mobile;
  }

  public String getSourceApp() {
    return sourceApp;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public void setAuthDate(String authDate) {
    this.authDate = authDate;
  }

  public void setAuthStatus(String authStatus) {
    this.authStatus = authStatus;
  }

  public void setCarNumber(String carNumber) {
    this.carNumber = carNumber;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setSourceApp(String sourceApp) {
    this.sourceApp = sourceApp;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
