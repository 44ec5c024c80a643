/*
 * Holds a two-level tree of plain mutable records. The outer class keeps a list of DealerListBean
 * entries. Each entry has its own dealer, location, hours and extation fields, plus a saList of
 * SaListBean entries. Every SaListBean repeats its parent's dealer-level fields and adds uid,
 * openId, the sa-prefixed fields, exclusive, joinTime and followTime. No method validates,
 * converts or copies anything: each getter returns the stored reference and each setter overwrites
 * it, so reading any level before it is set yields null.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

public class ServiceSaleRecommendResponseBean {

    /**
     * Starts as null, not an empty list, until setDealerList is called; iterating getDealerList()
     * on a fresh bean throws NullPointerException, so check for null first.
     */
    private List<DealerListBean> dealerList;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents directly.
     */
    public List<DealerListBean> getDealerList() {
        return dealerList;
    }

    /**
     * Keeps the caller's list by reference with no null check; passing null returns the bean to
     * its initial state, and later changes to the passed list show through getDealerList.
     */
    public void setDealerList(List<DealerListBean> dealerList) {
        this.dealerList = dealerList;
    }

    /**
     * Static nested class, so entries can be built with new
     * ServiceSaleRecommendResponseBean.DealerListBean() without an outer instance; it declares no
     * constructor, so every field starts null.
     */
    public static class DealerListBean {

        /**
         * The company, application, classfication and serviceType strings are stored as given,
         * with no check that they match the same fields in this entry's saList children.
         */
        private String company;
        private String application;
        private String classfication;
        private String serviceType;
        /**
         * Typed as Object, unlike the String extation in SaListBean, so a stored value comes back
         * unconverted and callers need an instanceof check before casting; copying it into a
         * child's String field needs an explicit conversion.
         */
        private Object extation;
        private String dealerCode;
        private String dealerName;
        private String dealerFullName;
        private String dealerAddress;
        /**
         * Object-typed like extation and distance; a null here cannot be told apart from a value
         * that was never set.
         */
        private Object dealerPhoto;
        /**
         * Longitude and latitude are kept as text; numeric use needs Double.parseDouble, which
         * throws NumberFormatException on non-numeric text and NullPointerException while the
         * field is still null.
         */
        private String dealerLongitude;
        private String dealerLatitude;
        /**
         * Business hours are held as two unparsed strings; nothing here checks their format or
         * that the start comes before the end.
         */
        private String bussinessStartTime;
        private String bussinessEndTime;
        private String bussinessTel;
        /**
         * Object here and in SaListBean but a double in
         * ServiceShopSearchListResponse.BranchInfosBean, so values cannot move between the two
         * without a cast or conversion.
         */
        private Object distance;
        /**
         * The four extation fields are independent Object slots with no fixed type; each getter
         * returns exactly what its setter stored.
         */
        private Object extationFieldOne;
        private Object extationFieldTwo;
        private Object extationFieldThree;
        private Object extationFieldFour;
        private String detailInformation;
        /**
         * Child records for this entry; null until setSaList is called, and shared by reference in
         * the same way as dealerList.
         */
        private List<SaListBean> saList;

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

        public Object getExtation() {
            return extation;
        }

        public void setExtation(Object extation) {
            this.extation = extation;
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

        public List<SaListBean> getSaList() {
            return saList;
        }

        /**
         * Nothing links the children back to this entry, so a child's dealerCode and other dealer
         * fields can differ from its parent's unless the caller copies them over.
         */
        public void setSaList(List<SaListBean> saList) {
            this.saList = saList;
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

        /**
         * Static nested class inside DealerListBean, so its qualified name is
         * ServiceSaleRecommendResponseBean.DealerListBean.SaListBean; it carries its own copy of
         * the dealer fields rather than a reference to the parent entry.
         */
        public static class SaListBean {

            /**
             * uid and exclusive are primitive ints, so an unset value reads as 0 and cannot be
             * told apart from a stored 0.
             */
            private int uid;
            private String openId;
            private String saId;
            private String saName;
            /**
             * saNickname and saImg are Object-typed while the other sa-prefixed fields are String,
             * so these two need a type check before use.
             */
            private Object saNickname;
            private String saMobile;
            private String saWorkingYears;
            private String saGender;
            private Object saImg;
            private String saPosition;
            private String saProperty;
            private int exclusive;
            /**
             * joinTime and followTime are plain strings with no parsing or ordering check;
             * comparing them as strings only orders them correctly if they share one fixed-width
             * format.
             */
            private String joinTime;
            private String followTime;
            private String company;
            private String application;
            private String classfication;
            private String serviceType;
            /**
             * Declared String here although the parent's extation is Object, so setExtation on
             * this class accepts only a String.
             */
            private String extation;
            private String dealerCode;
            private String dealerName;
            private String dealerFullName;
            private String dealerAddress;
            private Object dealerPhoto;
            private String dealerLongitude;
            private String dealerLatitude;
            private String bussinessStartTime;
            private String bussinessEndTime;
            private String bussinessTel;
            /**
             * Object-typed as in the parent, like saNickname, saImg, dealerPhoto and the four
             * extation fields; each of these needs an instanceof check before a cast.
             */
            private Object distance;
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

            /**
             * Returns the raw int with no range check; setExclusive stores any int unchanged.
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

            /**
             * This is the last of the repeated dealer fields; like the others it is independent of
             * the parent DealerListBean's detailInformation.
             */
            public String getDetailInformation() {
                return detailInformation;
            }

            public void setDetailInformation(String detailInformation) {
                this.detailInformation = detailInformation;
            }
        }
    }
}
