/*
 * Plain data holder for a branch lookup response: the outer object carries a list of branch
 * records plus two string lists, and the nested BranchInfosBean describes one branch with contact,
 * location, rating, opening-hour and flag fields. There is no logic beyond getters and setters, so
 * nothing is validated, defaulted or derived. Reference fields stay null and numeric fields stay
 * zero until a setter runs. Accessors hand over and store the given references as they are, so
 * lists are shared with the caller rather than copied.
 */
package com.welreria.supervipservice.bean.bo;

import java.util.List;

/**
 * Outer holder whose three list fields are independent; nothing ties the ascType or businessScope
 * lists to the values inside the individual branch records.
 */
public class PreferredBranchResponseBean {

    private List<BranchInfosBean> branchInfos;
    /**
     * The outer ascType is a list of strings, whereas BranchInfosBean.ascType is a single string
     * per branch, so the two share a name but not a type.
     */
    private List<String> ascType;
    private List<String> businessScope;//业务范围

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean; null
     * comes back if the setter was never called.
     */
    public List<String> getBusinessScope() {
        return businessScope;
    }

    /**
     * Accepts null and keeps the caller's list reference, so later changes the caller makes to
     * that list show up here.
     */
    public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
    }



    /**
     * Yields the branch records in whatever order they were set; the per-branch sort field is not
     * applied anywhere in this class.
     */
    public List<BranchInfosBean> getBranchInfos() {
        return branchInfos;
    }

    public void setBranchInfos(List<BranchInfosBean> branchInfos) {
        this.branchInfos = branchInfos;
    }

    public List<String> getAscType() {
        return ascType;
    }

    public void setAscType(List<String> ascType) {
        this.ascType = ascType;
    }


    /**
     * One branch record, declared as a static nested class so it can be created without an outer
     * instance, which lets callers build each element of branchInfos on its own.
     */
    public static class BranchInfosBean {

        /**
         * Fields prefixed pre and after form two parallel groups, each with an address, code, full
         * name, latitude, longitude and hotline; they are set separately, and nothing here keeps a
         * group complete or consistent.
         */
        private String afterAddress;
        private String afterAscCode;
        private String afterAscFullname;
        /**
         * Coordinates are primitive doubles, so an unset latitude or longitude reads as 0.0 and
         * cannot be told apart from a real zero value.
         */
        private double afterLat;
        private double afterLng;
        private String afterServiceHotline;
        /**
         * Count and score values such as allNum and avgScore are held as strings, so callers must
         * parse them and handle null or non-numeric text themselves.
         */
        private String allNum;
        private String ascName;
        /**
         * The int status and flag fields read 0 when never set, while string-typed flags such as
         * isOftenGo stay null, so the two kinds need different checks for a missing value.
         */
        private int ascStatus;
        private String ascType;
        private String avgScore;
        private String branchCode;
        /**
         * Opening hours are free-form strings; no format is enforced, and nothing checks that the
         * start hour comes before the end hour.
         */
        private String businessEndHour;
        private String businessPhone;
        private String businessStartHour;
        private String city;
        private String dealerBrand;
        /**
         * Distance is stored as given rather than computed from the coordinates here, and it reads
         * 0.0 when unset.
         */
        private double distance;
        private String introduce;
        private int isDeliveryCarRB;
        private int isDeliveryCenterRB;
        private int isMGshow;
        /**
         * isOftenGo, isPurchase and isRecentCurrent are strings rather than booleans, so any text,
         * including null, can be stored in them.
         */
        private String isOftenGo;
        private String isPurchase;
        private int isRB;
        private int isRFiend;
        private String isRecentCurrent;
        private String level;
        private String logo;
        private int maintenanceBooking;
        private int openStatus;
        private String poi_pic;
        private String preAddress;
        private String preAscCode;
        private String preAscFullname;
        private double preLat;
        private double preLng;
        private String preServiceHotline;
        private String province;
        /**
         * The underscore in r_name and poi_pic is kept in their accessor names, so JavaBeans
         * introspection derives the property names r_name and poi_pic, which match the fields.
         */
        private String r_name;
        private String region;
        private String saleVehicleModel;
        private String sapCode;
        private String serviceTypeTag;
        /**
         * Held only as data; no comparator or ordering in this class uses it.
         */
        private int sort;
        private String starLevel;
        private String supportPayOnline;
        private String testDrive;
        /**
         * Per-branch list of strings, separate from the outer businessScope list of the same name.
         */
        private List<String> businessScope;
        private List<String> supportBrand;
        private List<String> icon;
        private List<String> vehicleModel;

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getIsOftenGo() {
            return isOftenGo;
        }

        public void setIsOftenGo(String isOftenGo) {
            this.isOftenGo = isOftenGo;
        }

        /**
         * Returns an int despite the is prefix, so this is not a boolean property, and any integer
         * may come back.
         */
        public int getIsMGshow() {
            return isMGshow;
        }

        public void setIsMGshow(int isMGshow) {
            this.isMGshow = isMGshow;
        }

        public String getAscName() {
            return ascName;
        }

        public void setAscName(String ascName) {
            this.ascName = ascName;
        }

        public String getPoi_pic() {
            return poi_pic;
        }

        public void setPoi_pic(String poi_pic) {
            this.poi_pic = poi_pic;
        }

        public String getAllNum() {
            return allNum;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

        public String getPreAddress() {
            return preAddress;
        }

        public void setPreAddress(String preAddress) {
            this.preAddress = preAddress;
        }

        public int getAscStatus() {
            return ascStatus;
        }

        public void setAscStatus(int ascStatus) {
            this.ascStatus = ascStatus;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public double getPreLng() {
            return preLng;
        }

        public void setPreLng(double preLng) {
            this.preLng = preLng;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDealerBrand() {
            return dealerBrand;
        }

        public void setDealerBrand(String dealerBrand) {
            this.dealerBrand = dealerBrand;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getServiceTypeTag() {
            return serviceTypeTag;
        }

        public void setServiceTypeTag(String serviceTypeTag) {
            this.serviceTypeTag = serviceTypeTag;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getPreAscFullname() {
            return preAscFullname;
        }

        public void setPreAscFullname(String preAscFullname) {
            this.preAscFullname = preAscFullname;
        }

        public String getTestDrive() {
            return testDrive;
        }

        public void setTestDrive(String testDrive) {
            this.testDrive = testDrive;
        }

        public String getAfterAddress() {
            return afterAddress;
        }

        public void setAfterAddress(String afterAddress) {
            this.afterAddress = afterAddress;
        }

        public int getIsDeliveryCarRB() {
            return isDeliveryCarRB;
        }

        public void setIsDeliveryCarRB(int isDeliveryCarRB) {
            this.isDeliveryCarRB = isDeliveryCarRB;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public void setBusinessPhone(String businessPhone) {
            this.businessPhone = businessPhone;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAfterAscCode() {
            return afterAscCode;
        }

        public void setAfterAscCode(String afterAscCode) {
            this.afterAscCode = afterAscCode;
        }

        /**
         * Returns the stored value unchanged; it reads 0.0 if setDistance was never called.
         */
        public double getDistance() {
            return distance;
        }

        /**
         * Accepts any double, including negative values or NaN, without checks.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSapCode() {
            return sapCode;
        }

        public void setSapCode(String sapCode) {
            this.sapCode = sapCode;
        }

        public int getIsDeliveryCenterRB() {
            return isDeliveryCenterRB;
        }

        public void setIsDeliveryCenterRB(int isDeliveryCenterRB) {
            this.isDeliveryCenterRB = isDeliveryCenterRB;
        }

        /**
         * Returns this branch's single type string, not an element of the outer ascType list.
         */
        public String getAscType() {
            return ascType;
        }

        public void setAscType(String ascType) {
            this.ascType = ascType;
        }

        public String getBusinessStartHour() {
            return businessStartHour;
        }

        public void setBusinessStartHour(String businessStartHour) {
            this.businessStartHour = businessStartHour;
        }

        public String getBusinessEndHour() {
            return businessEndHour;
        }

        public void setBusinessEndHour(String businessEndHour) {
            this.businessEndHour = businessEndHour;
        }

        /**
         * Returns 0 when the value was never set, so 0 is also what an unset status reads as.
         */
        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public double getAfterLat() {
            return afterLat;
        }

        public void setAfterLat(double afterLat) {
            this.afterLat = afterLat;
        }

        public double getPreLat() {
            return preLat;
        }

        public void setPreLat(double preLat) {
            this.preLat = preLat;
        }

        public String getSupportPayOnline() {
            return supportPayOnline;
        }

        public void setSupportPayOnline(String supportPayOnline) {
            this.supportPayOnline = supportPayOnline;
        }

        public String getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(String isPurchase) {
            this.isPurchase = isPurchase;
        }

        public int getIsRB() {
            return isRB;
        }

        public void setIsRB(int isRB) {
            this.isRB = isRB;
        }

        public String getPreAscCode() {
            return preAscCode;
        }

        public void setPreAscCode(String preAscCode) {
            this.preAscCode = preAscCode;
        }

        public String getPreServiceHotline() {
            return preServiceHotline;
        }

        public void setPreServiceHotline(String preServiceHotline) {
            this.preServiceHotline = preServiceHotline;
        }

        public double getAfterLng() {
            return afterLng;
        }

        public void setAfterLng(double afterLng) {
            this.afterLng = afterLng;
        }

        public String getAfterAscFullname() {
            return afterAscFullname;
        }

        public void setAfterAscFullname(String afterAscFullname) {
            this.afterAscFullname = afterAscFullname;
        }

        /**
         * The name follows the field as it stands, and the int value is returned unchanged with no
         * range check.
         */
        public int getIsRFiend() {
            return isRFiend;
        }

        public void setIsRFiend(int isRFiend) {
            this.isRFiend = isRFiend;
        }

        public int getMaintenanceBooking() {
            return maintenanceBooking;
        }

        public void setMaintenanceBooking(int maintenanceBooking) {
            this.maintenanceBooking = maintenanceBooking;
        }

        public String getIsRecentCurrent() {
            return isRecentCurrent;
        }

        public void setIsRecentCurrent(String isRecentCurrent) {
            this.isRecentCurrent = isRecentCurrent;
        }

        public String getAfterServiceHotline() {
            return afterServiceHotline;
        }

        public void setAfterServiceHotline(String afterServiceHotline) {
            this.afterServiceHotline = afterServiceHotline;
        }

        public String getSaleVehicleModel() {
            return saleVehicleModel;
        }

        public void setSaleVehicleModel(String saleVehicleModel) {
            this.saleVehicleModel = saleVehicleModel;
        }

        /**
         * Like the outer accessors, the four list getters from here on return the stored list
         * itself, not a copy, so changes made through them alter this record.
         */
        public List<String> getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(List<String> businessScope) {
            this.businessScope = businessScope;
        }

        public List<String> getSupportBrand() {
            return supportBrand;
        }

        public void setSupportBrand(List<String> supportBrand) {
            this.supportBrand = supportBrand;
        }

        public List<String> getIcon() {
            return icon;
        }

        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        public List<String> getVehicleModel() {
            return vehicleModel;
        }

        /**
         * Keeps the given reference, so passing null clears the list rather than emptying it.
         */
        public void setVehicleModel(List<String> vehicleModel) {
            this.vehicleModel = vehicleModel;
        }
    }

        /**
         * A pair of name and id strings, both null until set; despite its indentation it is a
         * static nested type of the outer class, not of BranchInfosBean.
         */
        public static class ModelAllBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the id as a string, since no numeric form of it is kept.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
