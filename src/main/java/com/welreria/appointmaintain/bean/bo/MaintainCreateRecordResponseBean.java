/*
 * Holds a response made of a flag, a description string and one nested MaintenanceSaicHistoryBean
 * record. The nested class pairs each of its 32 fields with a plain getter and setter that only
 * read or write that field, and the accessors are listed in a different order from the fields.
 * Many fields are typed Object, so whatever value was assigned is kept without conversion, and
 * callers must check its type before use.
 */
package com.welreria.appointmaintain.bean.bo;

/**
 * Nothing ties flag and resDesc to the nested record; any of the three can be null independently.
 */
public class MaintainCreateRecordResponseBean {

    /**
     * flag is a String, so comparing it needs equals rather than ==.
     */
    private String flag;
    private String resDesc;
    /**
     * Null until set; callers reading history details must check it first.
     */
    private MaintenanceSaicHistoryBean maintenanceSaicHistory;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public MaintenanceSaicHistoryBean getMaintenanceSaicHistory() {
        return maintenanceSaicHistory;
    }

    public void setMaintenanceSaicHistory(MaintenanceSaicHistoryBean maintenanceSaicHistory) {
        this.maintenanceSaicHistory = maintenanceSaicHistory;
    }

    /**
     * Static nested, so it can be created without an outer response.
     */
    public static class MaintenanceSaicHistoryBean {
        private int id;
        /**
         * userId is long while createBy and lastUpdateBy are int, so copying userId into those
         * fields needs a narrowing cast that drops bits above the int range.
         */
        private long userId;
        private String name;
        private String tel;
        /**
         * mileage and currentMileage are separate doubles; nothing here keeps one at or above the
         * other.
         */
        private double mileage;
        private double currentMileage;
        /**
         * serviceTime, createDate and lastUpdateDate are long values with no date handling here.
         */
        private long serviceTime;
        private int bussType;
        /**
         * Object-typed fields accept any value; reading one as a specific type needs an instanceof
         * check, since a wrong cast throws ClassCastException.
         */
        private Object payMethod;
        private Object model;
        private String vinNo;
        private Object licenseNo;
        private Object ascCode;
        private Object ascShortName;
        private Object ascFullName;
        private Object ascCity;
        private Object ascAddress;
        private Object ascHotLine;
        /**
         * isValid is an int, not a boolean, so any int can be stored, and callers decide which
         * values count as valid.
         */
        private int isValid;
        private Object totalCount;
        private Object bussNum;
        private Object vehId;
        private Object status;
        private Object remark;
        private Object description;
        /**
         * rowVersion is stored and returned as given; nothing here increments or compares it.
         */
        private int rowVersion;
        private int createBy;
        private long createDate;
        private int lastUpdateBy;
        private long lastUpdateDate;
        private String serviceItem;
        /**
         * serviceCost is a binary double, so sums of costs can show rounding noise; for example,
         * 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double serviceCost;

        /**
         * Accessors follow their own order, not field order, so find a pair by name.
         */
        public double getCurrentMileage() {
            return currentMileage;
        }

        public void setCurrentMileage(double currentMileage) {
            this.currentMileage = currentMileage;
        }

        public Object getBussNum() {
            return bussNum;
        }

        public void setBussNum(Object bussNum) {
            this.bussNum = bussNum;
        }

        public Object getAscFullName() {
            return ascFullName;
        }

        public void setAscFullName(Object ascFullName) {
            this.ascFullName = ascFullName;
        }

        public Object getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(Object licenseNo) {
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

        public Object getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Object totalCount) {
            this.totalCount = totalCount;
        }

        public String getVinNo() {
            return vinNo;
        }

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }

        public Object getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(Object payMethod) {
            this.payMethod = payMethod;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Primitive fields such as id return 0 when never set, which looks the same as a real 0.
         */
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

        public Object getAscHotLine() {
            return ascHotLine;
        }

        public void setAscHotLine(Object ascHotLine) {
            this.ascHotLine = ascHotLine;
        }

        /**
         * Returns the raw int flag; no mapping to true or false happens here.
         */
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

        public Object getAscCity() {
            return ascCity;
        }

        public void setAscCity(Object ascCity) {
            this.ascCity = ascCity;
        }

        public Object getAscCode() {
            return ascCode;
        }

        public void setAscCode(Object ascCode) {
            this.ascCode = ascCode;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public Object getAscAddress() {
            return ascAddress;
        }

        public void setAscAddress(Object ascAddress) {
            this.ascAddress = ascAddress;
        }

        public Object getAscShortName() {
            return ascShortName;
        }

        public void setAscShortName(Object ascShortName) {
            this.ascShortName = ascShortName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns whatever object was stored, possibly null, with no conversion.
         */
        public Object getVehId() {
            return vehId;
        }

        public void setVehId(Object vehId) {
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

        /**
         * Takes any Object, so setStatus(5) and setStatus("5") both compile and store values of
         * different types.
         */
        public void setStatus(Object status) {
            this.status = status;
        }
    }
}
