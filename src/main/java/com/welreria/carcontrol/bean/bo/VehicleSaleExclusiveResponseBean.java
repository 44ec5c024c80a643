/*
 * Holds a list of customer-info records. Each record is a flat set of fields: some prefixed sa,
 * some dealer, some business, and several free-form extra values. No method computes anything.
 * Every getter returns the field as last set and every setter overwrites it, so the object only
 * carries values that other code fills and reads. The outer class owns just the list reference,
 * and each nested record is independent of the others and of the outer object.
 */
package com.welreria.carcontrol.bean.bo;

import java.util.List;

public class VehicleSaleExclusiveResponseBean {

    /**
     * Stays null until setCustomerInfoList is called, since nothing here creates a default; code
     * that loops over it must handle null as well as an empty list.
     */
    private List<CustomerInfoListBean> customerInfoList;

    public List<CustomerInfoListBean> getCustomerInfoList() {
        // Returns the same list instance that was stored, so adding or removing entries through
        // the returned reference changes this object's contents too.
        return customerInfoList;
    }

    public void setCustomerInfoList(List<CustomerInfoListBean> customerInfoList) {
        // Stores the caller's reference without copying, so later changes to that list show up
        // here; passing null clears the field.
        this.customerInfoList = customerInfoList;
    }

    /**
     * Declared static, so records can be created without an outer instance and keep no link back
     * to the object whose list holds them.
     */
    public static class CustomerInfoListBean {

        /**
         * Primitive int, so an unset uid reads as 0 rather than null, and that cannot be told
         * apart from a real value of zero.
         */
        private int uid;
        private String openId;
        private String saId;
        private String saName;
        /**
         * Typed Object rather than String, so any value can be stored here; readers must check the
         * runtime type before casting.
         */
        private Object saNickname;
        private String saMobile;
        private String saWorkingYears;
        private String saGender;
        private String saImg;
        private String saPosition;
        private String saProperty;
        /**
         * Also a primitive int that defaults to 0 when never set; no method here checks or
         * interprets its value.
         */
        private int exclusive;
        /**
         * Times are kept as plain strings; nothing here parses or compares them, so their format
         * is whatever the setter received.
         */
        private String joinTime;
        private String followTime;
        private String dealerCode;
        private String dealerName;
        private String dealerFullName;
        private String dealerAddress;
        private Object dealerPhoto;
        /**
         * Coordinates are strings too, and this class does no arithmetic on them, so the distance
         * field below is stored as given, not derived from them.
         */
        private String dealerLongitude;
        private String dealerLatitude;
        private String bussinessStartTime;
        private String bussinessEndTime;
        private String bussinessTel;
        private String distance;
        /**
         * The four numbered extation fields are Object-typed like saNickname, while the field
         * named extation further down is a separate String with its own accessors.
         */
        private Object extationFieldOne;
        private Object extationFieldTwo;
        private Object extationFieldThree;
        private Object extationFieldFour;
        private String detailInformation;
        private String company;
        private String application;
        private String classfication;
        private String serviceType;
        private String extation;

        /**
         * The accessors for the last five fields come first; method order has no effect, because
         * each getter and setter pair touches only its own field.
         */
        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getApplication() {
            return application;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public String getClassfication() {
            return classfication;
        }

        public void setClassfication(String classfication) {
            this.classfication = classfication;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getExtation() {
            return extation;
        }

        public void setExtation(String extation) {
            this.extation = extation;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getSaId() {
            return saId;
        }

        public void setSaId(String saId) {
            this.saId = saId;
        }

        public String getSaName() {
            return saName;
        }

        public void setSaName(String saName) {
            this.saName = saName;
        }

        public Object getSaNickname() {
            return saNickname;
        }

        public void setSaNickname(Object saNickname) {
            this.saNickname = saNickname;
        }

        public String getSaMobile() {
            return saMobile;
        }

        public void setSaMobile(String saMobile) {
            this.saMobile = saMobile;
        }

        public String getSaWorkingYears() {
            return saWorkingYears;
        }

        public void setSaWorkingYears(String saWorkingYears) {
            this.saWorkingYears = saWorkingYears;
        }

        public String getSaGender() {
            return saGender;
        }

        public void setSaGender(String saGender) {
            this.saGender = saGender;
        }

        public String getSaImg() {
            return saImg;
        }

        public void setSaImg(String saImg) {
            this.saImg = saImg;
        }

        public String getSaPosition() {
            return saPosition;
        }

        public void setSaPosition(String saPosition) {
            this.saPosition = saPosition;
        }

        public String getSaProperty() {
            return saProperty;
        }

        public void setSaProperty(String saProperty) {
            this.saProperty = saProperty;
        }

        /**
         * Returns the raw int with no range check, so whatever value was last set, negative or
         * otherwise, comes back unchanged.
         */
        public int getExclusive() {
            return exclusive;
        }

        public void setExclusive(int exclusive) {
            this.exclusive = exclusive;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getFollowTime() {
            return followTime;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public String getDealerCode() {
            return dealerCode;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public String getDealerFullName() {
            return dealerFullName;
        }

        public void setDealerFullName(String dealerFullName) {
            this.dealerFullName = dealerFullName;
        }

        public String getDealerAddress() {
            return dealerAddress;
        }

        public void setDealerAddress(String dealerAddress) {
            this.dealerAddress = dealerAddress;
        }

        public Object getDealerPhoto() {
            return dealerPhoto;
        }

        public void setDealerPhoto(Object dealerPhoto) {
            this.dealerPhoto = dealerPhoto;
        }

        public String getDealerLongitude() {
            return dealerLongitude;
        }

        public void setDealerLongitude(String dealerLongitude) {
            this.dealerLongitude = dealerLongitude;
        }

        public String getDealerLatitude() {
            return dealerLatitude;
        }

        public void setDealerLatitude(String dealerLatitude) {
            this.dealerLatitude = dealerLatitude;
        }

        public Object getBussinessStartTime() {
            return bussinessStartTime;
        }

        public void setBussinessStartTime(String bussinessStartTime) {
            this.bussinessStartTime = bussinessStartTime;
        }

        public String getBussinessEndTime() {
            return bussinessEndTime;
        }

        public void setBussinessEndTime(String bussinessEndTime) {
            this.bussinessEndTime = bussinessEndTime;
        }

        public String getBussinessTel() {
            return bussinessTel;
        }

        public void setBussinessTel(String bussinessTel) {
            this.bussinessTel = bussinessTel;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Object getExtationFieldOne() {
            return extationFieldOne;
        }

        public void setExtationFieldOne(Object extationFieldOne) {
            this.extationFieldOne = extationFieldOne;
        }

        public Object getExtationFieldTwo() {
            return extationFieldTwo;
        }

        public void setExtationFieldTwo(Object extationFieldTwo) {
            this.extationFieldTwo = extationFieldTwo;
        }

        public Object getExtationFieldThree() {
            return extationFieldThree;
        }

        public void setExtationFieldThree(Object extationFieldThree) {
            this.extationFieldThree = extationFieldThree;
        }

        public Object getExtationFieldFour() {
            return extationFieldFour;
        }

        public void setExtationFieldFour(Object extationFieldFour) {
            this.extationFieldFour = extationFieldFour;
        }

        public String getDetailInformation() {
            return detailInformation;
        }

        public void setDetailInformation(String detailInformation) {
            this.detailInformation = detailInformation;
        }
    }
}
