/*
 * Holds the labour subtotal and the list of service cost entries behind it. Both are stored as
 * given, and nothing here sums the list into the subtotal.
 */
package com.welreria.appointmaintain.bean.vo;

import com.welreria.appointmaintain.bean.bo.ServiceCostsBean;

import java.util.List;

public class MaintainLabourCostViewData {

    /**
     * labourTotalAmount : 服务的小计
     */

    private double labourTotalAmount;
    /**
     * Null until setServiceCosts is called.
     */
    private List<ServiceCostsBean> serviceCosts;

    public double getLabourTotalAmount() {
        return labourTotalAmount;
    }

    public void setLabourTotalAmount(double labourTotalAmount) {
        this.labourTotalAmount = labourTotalAmount;
    }

    public List<ServiceCostsBean> getServiceCosts() {
        return serviceCosts;
    }

    public void setServiceCosts(List<ServiceCostsBean> serviceCosts) {
        this.serviceCosts = serviceCosts;
    }


}
