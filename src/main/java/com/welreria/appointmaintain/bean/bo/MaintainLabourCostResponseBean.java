/*
 * Holds a labour-cost reply: a request id plus a nested block with a total amount and a list of
 * per-service costs. Both levels are plain fields with getters and setters and no logic.
 */
package com.welreria.appointmaintain.bean.bo;

import java.util.List;

public class MaintainLabourCostResponseBean {

  private MaintenanceServiceLabourCostBean maintenanceServiceLabourCost;


  public MaintenanceServiceLabourCostBean getMaintenanceServiceLabourCost() {
    return maintenanceServiceLabourCost;
  }

  public void setMaintenanceServiceLabourCost(
      MaintenanceServiceLabourCostBean maintenanceServiceLabourCost) {
    this.maintenanceServiceLabourCost = maintenanceServiceLabourCost;
  }
  private String reqId;

  public String getReqId() {
    return reqId;
  }

  public void setReqId(String reqId) {
    this.reqId = reqId;
  }



  public static class MaintenanceServiceLabourCostBean {

    /**
     * The total is stored as sent. Nothing here sums serviceCosts, so the two can disagree, and a
     * caller must decide which one to use.
     */
    private double labourCostTotalAmount;
    private List<ServiceCostsBean> serviceCosts;

    public double getLabourCostTotalAmount() {
      return labourCostTotalAmount;
    }

    public void setLabourCostTotalAmount(double labourCostTotalAmount) {
      this.labourCostTotalAmount = labourCostTotalAmount;
    }

    public List<ServiceCostsBean> getServiceCosts() {
      return serviceCosts;
    }

    public void setServiceCosts(List<ServiceCostsBean> serviceCosts) {
      this.serviceCosts = serviceCosts;
    }

  }

}
