/*
 * Holds a response made of an int status, an untyped msg and a DataBean, which in turn holds a
 * list of CustomerInfoListBean records. Each record is a flat set of sa-prefixed, dealer-prefixed,
 * time and extension fields. Every level is a plain holder with getter and setter pairs and no
 * logic. Nothing is validated, so any reference field may be null.
 */
package com.welreria.groupchat.zclkxy.entity;

import java.util.List;

public class ExclusiveResponse {

    /**
     * This is null until setData is called, so a chain such as getData().getCustomerInfoList() has
     * to handle a null at either step.
     */
    private DataBean data;

    /**
     * msg is typed Object, so any value can be stored, and a reader has to check its type before
     * using it as text.
     */
    private Object msg;
    /**
     * status is a primitive int, so it reads 0 when never set, and a caller cannot tell that apart
     * from an explicit 0.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    /**
     * Wraps the record list one level below the response; with this single field it adds nesting
     * but no behaviour.
     */
    public static class DataBean {
        /**
         * The list may be null or empty, and nothing here checks for either.
         */
        private List<CustomerInfoListBean> customerInfoList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<CustomerInfoListBean> getCustomerInfoList() {
            return customerInfoList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getCustomerInfoList.
         */
        public void setCustomerInfoList(List<CustomerInfoListBean> customerInfoList) {
            this.customerInfoList = customerInfoList;
        }

        /**
         * A flat record with no logic. Its fields mix String, Object and int types, and the Object
         * ones accept any value, so readers must check their type before use.
         */
        public static class CustomerInfoListBean {

            private String application;
            /**
             * The business hours and telephone are plain Strings with no parsing or format check,
             * so treating the hours as times needs parsing by the caller.
             */
            private String bussinessEndTime;
            private String bussinessStartTime;
            private String bussinessTel;
            private String classfication;
            private String company;
            private String dealerAddress;
            private String dealerCode;
            private String dealerFullName;
            /**
             * dealerLatitude and dealerLongitude are Object, not numeric, so any arithmetic on
             * them needs a type check and conversion by the caller.
             */
            private Object dealerLatitude;
            private Object dealerLongitude;
            private String dealerName;
            private Object dealerPhoto;
            private String detailInformation;
            /**
             * distance is also Object; nothing here computes it, and it only holds whatever was
             * set.
             */
            private Object distance;
            /**
             * exclusive is a primitive int, so an unset value reads 0 rather than null.
             */
            private int exclusive;
            private String extation;
            /**
             * The four extationField fields are Object, unlike the String extation, so they can
             * hold values of any type.
             */
            private Object extationFieldFour;
            private Object extationFieldOne;
            private Object extationFieldThree;
            private Object extationFieldTwo;
            /**
             * followTime and joinTime are Strings, so sorting them as text matches time order only
             * if their text format happens to sort that way.
             */
            private String followTime;
            private String joinTime;
            private String openId;
            private String saGender;
            private String saId;
            private Object saImg;
            private String saMobile;
            private String saName;
            private Object saNickname;
            private String saPosition;
            private String saProperty;
            /**
             * saWorkingYears is a String, not a number, so arithmetic on it needs parsing first.
             */
            private String saWorkingYears;
            private String serviceType;
            /**
             * uid is an int, and getUid and setUid use int too, so an id above Integer.MAX_VALUE
             * cannot be held here.
             */
            private int uid;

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

            /**
             * Returns 0 for a record whose uid was never set.
             */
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

            /**
             * saId is a String while uid is an int, so the two ids cannot be compared or swapped
             * without conversion.
             */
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

            /**
             * Returns 0 when exclusive was never set.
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

            public Object getDealerLongitude() {
                return dealerLongitude;
            }

            public void setDealerLongitude(Object dealerLongitude) {
                this.dealerLongitude = dealerLongitude;
            }

            /**
             * Returns the stored Object as is; no conversion to a number happens here.
             */
            public Object getDealerLatitude() {
                return dealerLatitude;
            }

            public void setDealerLatitude(Object dealerLatitude) {
                this.dealerLatitude = dealerLatitude;
            }

            public String getBussinessStartTime() {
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

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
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
}
