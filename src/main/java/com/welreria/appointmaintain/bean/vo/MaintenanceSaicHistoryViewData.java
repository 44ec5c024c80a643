/*
 * Carries one maintenance history entry as typed fields, each with a getter and setter pair, and
 * has no other behaviour. Compared with MaintainRecordViewData, times are longs, mileages and cost
 * are doubles, and id, bussType and payMethod are ints. userId and vehId are longs, and service
 * items come as one serviceItem string rather than a list. totalCount, description, status and
 * remark are typed Object, so they take any value that is set.
 */
package com.welreria.appointmaintain.bean.vo;

/**
 * <pre>
 *     @desc   : 从SAIC获取的维修保养记录
 * </pre>
 */
public class MaintenanceSaicHistoryViewData {

    /**
     * An Object on every entry rather than a number. It is null until set, and any count it holds
     * must be type-checked before numeric use.
     */
    private Object totalCount;
    /**
     * isValid, rowVersion, createBy and lastUpdateBy are primitive ints that read as 0 when never
     * set. An absent value therefore cannot be told apart from a real zero.
     */
    private int isValid;
    private int rowVersion;
    private int createBy;
    private int lastUpdateBy;
    /**
     * createDate, lastUpdateDate and serviceTime are long numbers, not formatted text.
     * MaintainRecordViewData keeps serviceTime as a String, so moving the value across needs a
     * conversion chosen by the caller.
     */
    private long createDate;
    private long lastUpdateDate;
    private Object description;
    private Object status;
    /**
     * id is an int here but a String in MaintainRecordViewData. Both id and bussType read as 0
     * when unset.
     */
    private int id;
    private int bussType;
    private String bussNum;
    private long serviceTime;
    private double serviceCost;
    /**
     * currentMileage and mileage are doubles here but Strings in the record class. Turning them
     * into text with String.valueOf shows the decimal part: a mileage of 12000 becomes "12000.0",
     * not "12000".
     */
    private double currentMileage;
    private double mileage;
    private Object remark;
    private String ascHotLine;
    private String ascFullName;
    private String ascAddress;
    private String ascShortName;
    /**
     * An int here but a String in the record class. It reads as 0 when unset, so an unset value
     * and a stored 0 cannot be told apart.
     */
    private int payMethod;
    /**
     * userId and vehId are longs, while id is an int. An identifier above 2147483647 fits in these
     * two fields but would not fit in id.
     */
    private long userId;
    private long vehId;
    private String licenseNo;
    private String vinNo;
    private String name;
    private String model;
    private String tel;
    /**
     * One string, where MaintainRecordViewData keeps a List<String>. Nothing in this class splits
     * it into separate items.
     */
    private String serviceItem;
    private String ascCode;
    private String ascCity;

    public double getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(double currentMileage) {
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

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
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

    /**
     * Returns the stored Object as is, which is null unless setTotalCount was called.
     */
    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem;
    }

    public int getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(int rowVersion) {
        this.rowVersion = rowVersion;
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

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getBussType() {
        return bussType;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(long serviceTime) {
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

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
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

    public long getVehId() {
        return vehId;
    }

    public void setVehId(long vehId) {
        this.vehId = vehId;
    }

    public int getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(int lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }
}
