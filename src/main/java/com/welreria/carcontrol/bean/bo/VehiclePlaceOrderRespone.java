/*
 * Holds the result of creating a vehicle order as a plain mutable bean: order and business
 * identifiers, vehicle description text, status codes, amounts and dealer and adviser contact
 * fields. Each field has a getter and setter that read or write it directly, with no validation or
 * values derived from other fields.
 */
package com.welreria.carcontrol.bean.bo;

/**
 * 创建订单结果类
 */
public class VehiclePlaceOrderRespone {

    private String orderNo;
    private String businessOrderNo;
    private String imgUrl;
    private String dealerCode;
    private String orderId;
    private String vehicleModel;
    private String vehicleSeries;
    private String vehicleVersion;
    private String vehicleLabel;
    private String vehicleConfig;
    /**
     * orderStatus, businessStatus and orderType are raw int codes that this class never
     * interprets; each reads 0 until set.
     */
    private int orderStatus;
    private int businessStatus;
    /**
     * Typed as Object, like processText and adviserAccount, so callers must check the runtime type
     * before casting.
     */
    private Object processStep;
    private Object processText;
    private int orderType;
    /**
     * Amounts are binary doubles, so decimal values such as 0.1 are not stored exactly, and
     * nothing here ties payAmount to totalAmount.
     */
    private double payAmount;
    private double totalAmount;
    private String orderPayNo;
    private String dealerFullName;
    private String adviser;
    private String adviserTel;
    private Object adviserAccount;
    /**
     * Held as text while the amounts above are doubles, so comparing it with them needs a parse
     * first.
     */
    private String retailPrice;
    
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public String getVehicleVersion() {
        return vehicleVersion;
    }

    public void setVehicleVersion(String vehicleVersion) {
        this.vehicleVersion = vehicleVersion;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVehicleLabel() {
        return vehicleLabel;
    }

    public void setVehicleLabel(String vehicleLabel) {
        this.vehicleLabel = vehicleLabel;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Object getProcessStep() {
        return processStep;
    }

    public void setProcessStep(Object processStep) {
        this.processStep = processStep;
    }

    public Object getProcessText() {
        return processText;
    }

    public void setProcessText(Object processText) {
        this.processText = processText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores any double, including negative values or NaN, because there is no range check.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBusinessOrderNo() {
        return businessOrderNo;
    }

    public void setBusinessOrderNo(String businessOrderNo) {
        this.businessOrderNo = businessOrderNo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getDealerFullName() {
        return dealerFullName;
    }

    public void setDealerFullName(String dealerFullName) {
        this.dealerFullName = dealerFullName;
    }

    public Object getAdviserAccount() {
        return adviserAccount;
    }

    public void setAdviserAccount(Object adviserAccount) {
        this.adviserAccount = adviserAccount;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    public String getAdviserTel() {
        return adviserTel;
    }

    public void setAdviserTel(String adviserTel) {
        this.adviserTel = adviserTel;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getAdviser() {
        return adviser;
    }

    public void setAdviser(String adviser) {
        this.adviser = adviser;
    }

    public String getVehicleConfig() {
        return vehicleConfig;
    }

    public void setVehicleConfig(String vehicleConfig) {
        this.vehicleConfig = vehicleConfig;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    /**
     * Keeps the text as given; the format is not checked.
     */
    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }
}
