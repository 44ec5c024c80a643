/*
 * Request bean for one page of manual videos, holding model, year code, page number and page size
 * on top of the base request fields.
 */
package com.welreria.vehicle.manual.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class UserManualVideoRequest extends BaseRequestBean {

  private String model;
  private int pageNo;
  /**
   * Defaults to 10, the same size VideoManualActivity asks for; pageNo stays 0 until it is set.
   */
  private int pageSize = 10;
  private String yearCode;

  public String getModel() {
    return model;
  }

  public int getPageNo() {
    return pageNo;
  }

  public int getPageSize() {
    return pageSize;
  }

  public String getYearCode() {
    return yearCode;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setYearCode(String yearCode) {
    this.yearCode = yearCode;
  }
}
