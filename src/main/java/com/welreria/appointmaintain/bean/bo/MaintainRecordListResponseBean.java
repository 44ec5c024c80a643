/*
 * Holds a maintenance-record list result as plain mutable fields: a recommended mileage and time,
 * a list of recommended item strings, and a list of history entries of the nested type. Nothing is
 * computed or validated. Each setter stores the given reference and each getter returns it
 * unchanged, so a caller that edits a returned list edits the list held here. Fields start null
 * (serviceCost 0.0) until set, and both classes are created only through their implicit
 * no-argument constructors.
 */
package com.welreria.appointmaintain.bean.bo;

import java.util.List;

public class MaintainRecordListResponseBean {

    /**
     * Mileage and time are kept as strings, so no unit or format is enforced here. Any parsing
     * happens in the caller, and null means the value was never set.
     */
    private String  recommendMileage;
    private String recommendTime;
    /**
     * Stays null, not empty, until setMaintenanceSaicHistoryes is called, so code that iterates it
     * needs a null check.
     */
    private List<MaintenanceSaicHistoryesBean> maintenanceSaicHistoryes;
    private List<String> recommendItems;

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendMileage() {
        return recommendMileage;
    }

    /**
     * The parameter name differs from the field, but the value is stored in recommendMileage and
     * read back by getRecommendMileage.
     */
    public void setRecommendMileage(String maintenanceMileage) {
        this.recommendMileage = maintenanceMileage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<MaintenanceSaicHistoryesBean> getMaintenanceSaicHistoryes() {
        return maintenanceSaicHistoryes;
    }

    public void setMaintenanceSaicHistoryes(List<MaintenanceSaicHistoryesBean> maintenanceSaicHistoryes) {
        this.maintenanceSaicHistoryes = maintenanceSaicHistoryes;
    }

    public List<String> getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(List<String> recommendItems) {
        this.recommendItems = recommendItems;
    }

    /**
     * One past service entry. It is declared static, so instances need no enclosing
     * MaintainRecordListResponseBean and can be built on their own.
     */
    public static class MaintenanceSaicHistoryesBean {

        /**
         * currentMileage and mileage are separate strings with no rule linking them, and neither
         * is compared or parsed in this class.
         */
        private String currentMileage;
        private String bussNum;
        private String ascFullName;
        /**
         * classify, remark and bussType are typed Object, so any value can be stored, including a
         * number, a string or a nested map. Callers must check the runtime type before casting.
         */
        private Object classify;
        private String licenseNo;
        private Object remark;
        private String vinNo;
        private String payMethod;
        private String model;
        private String tel;
        private String id;
        private String mileage;
        /**
         * This is the only numeric field. As a primitive double it reports 0.0 when no cost was
         * set, so an unset cost and a real cost of zero cannot be told apart. Because this is
         * binary floating point, amounts such as 0.1 are not held exactly.
         */
        private double serviceCost;
        private String ascHotLine;
        private Object bussType;
        private String userId;
        private String serviceTime;
        private String ascCity;
        private String ascCode;
        private String ascAddress;
        private String ascShortName;
        private String name;
        private String vehId;
        /**
         * serviceItems and serviceItemCodes are independent lists, and nothing here keeps them the
         * same length or in matching order.
         */
        private List<String> serviceItems;
        private List<String> serviceItemCodes;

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

        /**
         * Returns whatever object was stored, with no conversion.
         */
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

        public void setServiceItems(List<String> serviceItems) {
            this.serviceItems = serviceItems;
        }

        public List<String> getServiceItemCodes() {
            return serviceItemCodes;
        }

        public void setServiceItemCodes(List<String> serviceItemCodes) {
            this.serviceItemCodes = serviceItemCodes;
        }
    }
}
