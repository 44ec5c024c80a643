/*
 * Display item for a placed car order in the showroom list; getItemType always returns 2. The two
 * amounts are doubles while retailPrice is a String. businessOrderNo, orderPayNo and retailPrice
 * have setters but no getters here, so they are stored but cannot be read back through this class.
 */
package com.welreria.carcontrol.bean.vo;

/**
 * The showroom's placed-order item: a paid car order with its deposit and price.
 */
public class VehiclePlaceOrderViewData implements IVehicleMainViewData {

    private String orderId;
    private String businessOrderNo;
    private String orderPayNo;
    private String imgUrl;
    /**
     * payAmount and totalAmount read 0.0 until set. As doubles they carry binary rounding (for
     * example, 0.1 + 0.2 gives 0.30000000000000004), so the formatting chosen for display decides
     * which digits are shown.
     */
    private double payAmount;
    private double totalAmount;
    /**
     * Held as text, so it cannot be compared with the double amounts without parsing it first.
     */
    private String retailPrice;
    private String vehicleConfig;
    private String vehicleModel;
    private String vehicleSeries;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBusinessOrderNo(String businessOrderNo) {
        this.businessOrderNo = businessOrderNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getVehicleConfig() {
        return vehicleConfig;
    }

    public void setVehicleConfig(String vehicleConfig) {
        this.vehicleConfig = vehicleConfig;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    /**
     * Type 2 is the placed-order layout of the showroom list.
     */
    @Override
    public int getItemType() {
        // The result is the same for every instance, whatever its fields hold.
        return 2;
    }
}
