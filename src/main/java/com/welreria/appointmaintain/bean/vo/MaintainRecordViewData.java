/*
 * Holds one maintenance or repair record as plain fields, each with a getter and setter pair, and
 * has no logic of its own. Times, mileages, identifiers and codes are all kept as Strings.
 * serviceCost is the one number and serviceItems the one list. MaintenanceSaicHistoryViewData in
 * the same package uses many of the same field names with numeric types and a single serviceItem
 * string. Setters store whatever they receive, so nothing is validated or converted here.
 */
package com.welreria.appointmaintain.bean.vo;

import java.util.List;

/**
 * <pre>
 *     @desc   : 维修保养记录
 * </pre>
 */
public class MaintainRecordViewData {

    /**
     * vehId, id and userId are text here, while MaintenanceSaicHistoryViewData keeps them as long,
     * int and long. Matching a record against a history entry therefore needs one side converted
     * first.
     */
    private String vehId;
    private String id;
    private String model;
    private String serviceTime;
    /**
     * currentMileage and mileage are text, so sorting or adding them needs parsing first. An unset
     * value reads as null rather than zero.
     */
    private String currentMileage;
    private String mileage;
    private String bussNum;
    /**
     * A primitive double, which reads as 0.0 when never set. A zero cost and a missing cost
     * therefore look the same to callers.
     */
    private double serviceCost;
    private String ascFullName;
    private String licenseNo;
    private String vinNo;
    private String ascAddress;
    private String ascHotLine;
    private String ascShortName;
    private String userId;
    /**
     * A list of service items, where the history class carries a single serviceItem string. The
     * getter returns this same list object, so changes made through it show up in the record.
     */
    private List<String> serviceItems;
    /**
     * classify, bussType and remark accept any object and default to null. Readers must check the
     * runtime type before casting. The history class declares bussType as an int.
     */
    private Object classify;
    private Object bussType;
    private Object remark;
    private String ascCode;
    private String name;
    private String ascCity;
    private String tel;
    /**
     * Text here, but an int in MaintenanceSaicHistoryViewData, so comparing the two needs a
     * conversion.
     */
    private String payMethod;
    public String getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getBussNum() {
        return bussNum;
    }

    public void setBussNum(String bussNum) {
        this.bussNum = bussNum;
    }

    public String getAscFullName() {
        return ascFullName;
    }

    public void setAscFullName(String ascFullName) {
        this.ascFullName = ascFullName;
    }

    public Object getClassify() {
        return classify;
    }

    public void setClassify(Object classify) {
        this.classify = classify;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public double getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(double serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getAscHotLine() {
        return ascHotLine;
    }

    public void setAscHotLine(String ascHotLine) {
        this.ascHotLine = ascHotLine;
    }

    public Object getBussType() {
        return bussType;
    }

    public void setBussType(Object bussType) {
        this.bussType = bussType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getAscCity() {
        return ascCity;
    }

    public void setAscCity(String ascCity) {
        this.ascCity = ascCity;
    }

    public String getAscCode() {
        return ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getAscAddress() {
        return ascAddress;
    }

    public void setAscAddress(String ascAddress) {
        this.ascAddress = ascAddress;
    }

    public String getAscShortName() {
        return ascShortName;
    }

    public void setAscShortName(String ascShortName) {
        this.ascShortName = ascShortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public List<String> getServiceItems() {
        return serviceItems;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Later edits the caller makes to that
     * list also change this record.
     */
    public void setServiceItems(List<String> serviceItems) {
        this.serviceItems = serviceItems;
    }
}
