/*
 * Carries one charging order's full detail: times, energy split into normal, peak and trough
 * quantities, fees, payment, vehicle, station, pile and operator data. Fields mix camelCase and
 * snake_case names, and each accessor is named after its field as written, so getOrder_status()
 * reads order_status. Most amounts and times are kept as text; total_fee is a double, and pileId,
 * supplierId, userId, order_status and equipmentType are ints that read 0 when never set.
 * operatorId, stationId and poiIdC are public fields with no accessors.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

/**
 * 充电订单详情Bean
 */
public class ChargeOrderDetailBean implements Serializable {
    /**
     * Identifies the serialized form; changing it makes instances written earlier with Java
     * serialization fail to read back.
     */
    private static final long serialVersionUID = 7329824908331260000L;

    /**
     * createTime and the other time fields are plain text; nothing here parses them or checks
     * their format.
     */
    private String createTime;
    /**
     * Held as text like most amounts here, so any arithmetic needs parsing first, and a null stays
     * null.
     */
    private String eleCnt;
    private String servCnt;
    private String pileName;
    private String deviceAddress;
    private String stationName;
    private String stationAddress;
    /**
     * supplierType is text while supplierId is an int; nothing here ties the two together.
     */
    private String supplierType;
    private String serial_num;
    private String status_id;
    /**
     * The normal, peak and trough quantities are separate strings; nothing checks that they add up
     * to total_elec.
     */
    private String normal_elec_quantity;
    private String peak_elec_quantity;
    private String trough_elec_quantity;
    private String paid_time;

    /**
     * Payment identifiers stay as text next to payChannel and payType; none of them is validated.
     */
    private String payOrderId;

    private String payChannel;
    private String payType;
    private String vin;
    private String thirdPartyDeviceId;
    /**
     * uniOrderId and thirdPartyOrderId are stored separately; this class does not map one to the
     * other.
     */
    private String uniOrderId;
    private String thirdPartyOrderId;

    private String total_time;
    private String total_elec;
    /**
     * The only amount held as a double; doubles cannot represent every decimal amount exactly,
     * e.g. 0.1 + 0.2 gives 0.30000000000000004, so round before showing money.
     */
    private double total_fee;

    /**
     * Start and end times are raw text; total_time is stored on its own rather than computed from
     * them.
     */
    private String finished_at;
    private String started_at;
    private String service_fee;
    /**
     * Text kept next to the numeric order_status; nothing here keeps the two consistent.
     */
    private String order_status_desc;

    private String charge_fee;

    /**
     * These int fields read 0 when never set, so 0 cannot be told apart from an explicit zero.
     */
    private int order_status;
    private int pileId;
    private int supplierId;
    private int userId;

    private String payment;

    /**
     * Public and without accessors, so code reads and writes operatorId, stationId and poiIdC
     * directly.
     */
    public String operatorId;

    public String stationId;
    public String poiIdC;

    /**
     * A single string; this class does not split it into separate images.
     */
    private String pictures;

    private String busineHours;//营业时间

    private String offeredByCoupon;//优惠信息

    private String discountInfo;
    private String supplierName;

    /**
     * 0 when never set; its code values are not defined in this class.
     */
    private int equipmentType;

    /**
     * 运营商名称
     */
    private String operatorName;

    /**
     * 运营商简称
     */
    private String shortName;

    /**
     * 运营商电话
     */
    private String operatorTel1;

    /**
     * 电站归属者ID
     */
    private String equipmentOwnerId;

    /**
     * 电站归属者名称
     */
    private String equipmentOwnerName;

    /**
     * 电站归属者简称
     */
    private String equipmentOwnerShortName;

    /**
     * The accessors only copy values in and out; none of them validates, trims or converts.
     */
    public String getBusineHours() {
        return busineHours;
    }

    public void setBusineHours(String busineHours) {
        this.busineHours = busineHours;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getThirdPartyOrderId() {
        return thirdPartyOrderId;
    }

    public void setThirdPartyOrderId(String thirdPartyOrderId) {
        this.thirdPartyOrderId = thirdPartyOrderId;
    }

    public int getPileId() {
        return pileId;
    }

    public void setPileId(int pileId) {
        this.pileId = pileId;
    }

    /**
     * Named after the snake_case field, so JavaBeans introspection sees a property called
     * order_status.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getCharge_fee() {
        return charge_fee;
    }

    public void setCharge_fee(String charge_fee) {
        this.charge_fee = charge_fee;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getFinished_at() {
        return finished_at;
    }

    public void setFinished_at(String finished_at) {
        this.finished_at = finished_at;
    }

    /**
     * Returns 0.0 when the total was never set.
     */
    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_elec() {
        return total_elec;
    }

    public void setTotal_elec(String total_elec) {
        this.total_elec = total_elec;
    }

    /**
     * Returned exactly as stored, with no unit conversion.
     */
    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getUniOrderId() {
        return uniOrderId;
    }

    public void setUniOrderId(String uniOrderId) {
        this.uniOrderId = uniOrderId;
    }

    public String getThirdPartyDeviceId() {
        return thirdPartyDeviceId;
    }

    public void setThirdPartyDeviceId(String thirdPartyDeviceId) {
        this.thirdPartyDeviceId = thirdPartyDeviceId;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }


    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPaid_time() {
        return paid_time;
    }

    public void setPaid_time(String paid_time) {
        this.paid_time = paid_time;
    }

    public Object getPeak_elec_quantity() {
        return peak_elec_quantity;
    }

    public void setPeak_elec_quantity(String peak_elec_quantity) {
        this.peak_elec_quantity = peak_elec_quantity;
    }

    public String getNormal_elec_quantity() {
        return normal_elec_quantity;
    }

    public void setNormal_elec_quantity(String normal_elec_quantity) {
        this.normal_elec_quantity = normal_elec_quantity;
    }

    public String getTrough_elec_quantity() {
        return trough_elec_quantity;
    }

    public void setTrough_elec_quantity(String trough_elec_quantity) {
        this.trough_elec_quantity = trough_elec_quantity;
    }

    /**
     * The vehicle's VIN as text; not checked for length or characters.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEleCnt() {
        return eleCnt;
    }

    public void setEleCnt(String eleCnt) {
        this.eleCnt = eleCnt;
    }

    public String getServCnt() {
        return servCnt;
    }

    public void setServCnt(String servCnt) {
        this.servCnt = servCnt;
    }

    public String getPileName() {
        return pileName;
    }

    public void setPileName(String pileName) {
        this.pileName = pileName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public Object getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    /**
     * status_id is text while order_status is an int; they are separate fields with no link in
     * this class.
     */
    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * offeredByCoupon and discountInfo are both free text and are kept independently.
     */
    public String getOfferedByCoupon() {
        return offeredByCoupon;
    }

    public void setOfferedByCoupon(String offeredByCoupon) {
        this.offeredByCoupon = offeredByCoupon;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    /**
     * Returns 0 when never set.
     */
    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returned as stored; no phone formatting is applied.
     */
    public String getOperatorTel1() {
        return operatorTel1;
    }

    public void setOperatorTel1(String operatorTel1) {
        this.operatorTel1 = operatorTel1;
    }

    public String getEquipmentOwnerId() {
        return equipmentOwnerId;
    }

    public void setEquipmentOwnerId(String equipmentOwnerId) {
        this.equipmentOwnerId = equipmentOwnerId;
    }

    /**
     * The owner fields describe the station owner and are stored apart from the operator fields;
     * the two sets may differ or be null.
     */
    public String getEquipmentOwnerName() {
        return equipmentOwnerName;
    }

    public void setEquipmentOwnerName(String equipmentOwnerName) {
        this.equipmentOwnerName = equipmentOwnerName;
    }

    public String getEquipmentOwnerShortName() {
        return equipmentOwnerShortName;
    }

    public void setEquipmentOwnerShortName(String equipmentOwnerShortName) {
        this.equipmentOwnerShortName = equipmentOwnerShortName;
    }
}
