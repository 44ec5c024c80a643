/*
 * Describes one part in a maintenance order with its name, code, picture, count and price, the
 * service item it belongs to, and that service's view data. It is Serializable, so it can be
 * written into a Bundle or Intent, and CreateOrder holds a list of these as its reservation
 * service items.
 */
package com.welreria.appointmaintain.bean.entity;

import com.welreria.appointmaintain.bean.vo.ServiceBeanViewData;

import java.io.Serializable;

public class MaintainPartEntity implements Serializable {

    private String itemPartName;
    private String serviceItemCode;
    private String partPicture;
    private String partCode;
    private String serviceItemName;
    private int partCount;
    /**
     * Price and count are kept separately; no line total is stored or computed here.
     */
    private double partPrice;
    /**
     * Java serialization also walks this field, so when a part is written the referenced
     * ServiceBeanViewData must itself be serializable or be null.
     */
    private ServiceBeanViewData serviceBean;

    public ServiceBeanViewData getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(ServiceBeanViewData serviceBean) {
        this.serviceBean = serviceBean;
    }

    public double getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(double partPrice) {
        this.partPrice = partPrice;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public String getItemPartName() {
        return itemPartName;
    }

    public void setItemPartName(String itemPartName) {
        this.itemPartName = itemPartName;
    }

    public String getServiceItemCode() {
        return serviceItemCode;
    }

    public void setServiceItemCode(String serviceItemCode) {
        this.serviceItemCode = serviceItemCode;
    }

    public String getPartPicture() {
        return partPicture;
    }

    public void setPartPicture(String partPicture) {
        this.partPicture = partPicture;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }
}
