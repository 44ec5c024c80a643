/*
 * Describes which comments to fetch and which page of them: module, module source, order and
 * source identifiers plus paging values. All fields are strings, including the paging numbers and
 * moduleId, which ChargeAddCommentReq keeps as a long.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class QueryCommentReq extends BaseRequestBean {

  private String moduleId;
  private String moduleSourceId;
  private String orderId;
  /**
   * pageNo stays null until set, while pageSize starts at "10" and changes only through
   * setPageSize.
   */
  private String pageNo;
  private String pageSize = "10";
  private String sourceId;

  public String getModuleId() {
    return moduleId;
  }

  public String getModuleSourceId() {
    return moduleSourceId;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getPageNo() {
    return pageNo;
  }

  public String getPageSize() {
    return pageSize;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public void setModuleSourceId(String moduleSourceId) {
    this.moduleSourceId = moduleSourceId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPageNo(String pageNo) {
    this.pageNo = pageNo;
  }

  public void setPageSize(String pageSize) {
    this.pageSize = pageSize;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

}
