/*
 * Carries a list of customer records. Each record holds customer link values (uid, openId),
 * sa-prefixed person details, dealer details and extra open-typed slots. The outer class only
 * wraps the list, and CustomerInfoListBean is the record type, with one private field plus a plain
 * getter and setter per value. Nothing converts or validates anything: coordinates, distance and
 * times are kept as text, and several fields are typed Object so they take any value. Neither
 * class declares a constructor, so every value starts as null, or 0 for ints, until its setter
 * runs.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

public class ServiceSaleExclusiveResponseBean {

    /**
     * Null until set. The getter returns this same list, so changes made through it reach the
     * wrapper.
     */
    private List<CustomerInfoListBean> customerInfoList;


    public List<CustomerInfoListBean> getCustomerInfoList() {
        return customerInfoList;
    }

    public void setCustomerInfoList(List<CustomerInfoListBean> customerInfoList) {
        this.customerInfoList = customerInfoList;
    }

    /**
     * This is a static nested class, so it can be created on its own without an outer instance.
     */
    public static class CustomerInfoListBean {

        private String company;
        private String application;
        private String classfication;
        private String serviceType;
        private String extation;
        /**
         * This id is an int that defaults to 0, unlike the String ids beside it.
         */
        private int uid;
        private String openId;
        private String saId;
        private String saName;
        /**
         * Typed Object, so it accepts any value. Readers must check the runtime type before
         * casting, or a ClassCastException follows.
         */
        private Object saNickname;
        private String saMobile;
        private String saWorkingYears;
        private String saGender;
        /**
         * Also typed Object, like dealerPhoto and the four extationField slots, so the same
         * runtime-type check applies before use.
         */
        private Object saImg;
        private String saPosition;
        private String saProperty;
        private String dealerCode;
        private String dealerName;
        private String dealerFullName;
        private String dealerAddress;
        private Object dealerPhoto;
        /**
         * Coordinates are stored as Strings. Double.parseDouble is needed before any numeric use,
         * and it throws NumberFormatException on non-numeric text and NullPointerException on
         * null.
         */
        private String dealerLongitude;
        private String dealerLatitude;
        /**
         * Distance is kept as text here, unlike the double distance in
         * SearchBranchResponseBean.BranchInfosBean, so it must be parsed before comparing or
         * sorting by value.
         */
        private String distance;
        /**
         * This int defaults to 0, and nothing in this class interprets its values.
         */
        private int exclusive;
        /**
         * Join and follow times are raw Strings; no format is enforced here, so any date handling
         * must parse them first.
         */
        private String joinTime;
        private String followTime;
        private String bussinessStartTime;
        private String bussinessEndTime;
        private String bussinessTel;
        /**
         * Four open-typed slots; what they contain depends entirely on whatever is passed to their
         * setters.
         */
        private Object extationFieldOne;
        private Object extationFieldTwo;
        private Object extationFieldThree;
        private Object extationFieldFour;
        private String detailInformation;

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

        public Object getSaImg() {
            return saImg;
        }

        public void setSaImg(Object saImg) {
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
