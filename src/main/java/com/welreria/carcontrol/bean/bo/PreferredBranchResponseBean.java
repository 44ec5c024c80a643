/*
 * Carries two top-level string lists and a list of BranchInfosBean records, each record a flat set
 * of String, int, double and list fields with plain getters and setters. Nothing is computed,
 * validated or copied: values are stored and returned as given, so a field never set reads as
 * null, 0 or 0.0. ModelAllBean is a separate nested id-and-name pair built the same way. A caller
 * reading a flag must check its declared type, because some flags are int and others are String.
 */
package com.welreria.carcontrol.bean.bo;

import java.util.List;

/**
 * Has no explicit constructor, so the implicit no-argument one runs and every field starts unset.
 */
public class PreferredBranchResponseBean {

    /**
     * The same name appears again as a list field on each BranchInfosBean; the two are separate
     * fields, and nothing keeps them in step.
     */
    private List<String> businessScope;
    private List<BranchInfosBean> branchInfos;
    /**
     * Here ascType is a List<String>, while BranchInfosBean.ascType is a single String, so moving
     * values between them needs an explicit conversion.
     */
    private List<String> ascType;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null until set.
     */
    public List<String> getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
    }

    public List<BranchInfosBean> getBranchInfos() {
        return branchInfos;
    }

    /**
     * Keeps the reference passed in, null included, so later changes to that list are visible
     * through getBranchInfos.
     */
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
     * One entry of branchInfos. Its fields include parallel pre- and after-prefixed sets (code,
     * full name, address, hotline, latitude, longitude), each stored independently with nothing
     * linking the two sets.
     */
    public static class BranchInfosBean {

        private String serviceTypeTag;
        /**
         * ascStatus and openStatus are ints with no range check, and an unset value reads as 0,
         * which cannot be told apart from a 0 that was set.
         */
        private int ascStatus;
        private int openStatus;
        private String afterServiceHotline;
        /**
         * preLng is a double that defaults to 0.0, so a missing coordinate reads as a real-looking
         * 0 unless the caller checks some other way.
         */
        private double preLng;
        /**
         * isRecentCurrent is a String rather than a boolean or int, so compare its text and expect
         * null when unset.
         */
        private String isRecentCurrent;
        /**
         * isDeliveryCenterRB is an int flag, unlike the String-typed is-fields nearby; the type
         * differs from field to field, so check each declaration before comparing.
         */
        private int isDeliveryCenterRB;
        private int isRB;
        private String city;
        /**
         * avgScore and allNum hold numbers as text; arithmetic needs a parse, which throws
         * NumberFormatException for non-numeric text.
         */
        private String avgScore;
        private String allNum;
        /**
         * isMGshow is an int flag that reads 0 when unset, the same as an explicit 0.
         */
        private int isMGshow;
        private String ascName;
        /**
         * isRFiend is spelled as it stands, and its accessors use the same spelling, so a rename
         * must change all three.
         */
        private int isRFiend;
        private String businessPhone;
        private String region;
        /**
         * The underscore is part of the getter and setter names (getPoi_pic, setPoi_pic), so
         * renaming this field means renaming both accessors with it.
         */
        private String poi_pic;
        private String level;
        /**
         * saleVehicleModel is a single String, while vehicleModel is a List<String>, and the two
         * are stored independently.
         */
        private String saleVehicleModel;
        private String ascType;
        private int maintenanceBooking;
        private String dealerBrand;
        private String preAddress;
        /**
         * distance is not computed here from any coordinates; whatever double is set is returned
         * unchanged.
         */
        private double distance;
        /**
         * The start and end hours are Strings, so ordering them as text can mislead: "9" sorts
         * after "18" in a plain string comparison, so parse before comparing.
         */
        private String businessEndHour;
        private String preAscFullname;
        private String afterAddress;
        private String province;
        /**
         * isPurchase is a String, not an int like isRB, so numeric comparison does not apply to
         * it.
         */
        private String isPurchase;
        private String businessStartHour;
        private String preServiceHotline;
        private int isDeliveryCarRB;
        private double preLat;
        /**
         * icon is a list of strings; the getter hands out the list itself, which may be null.
         */
        private List<String> icon;
        private String afterAscCode;
        private String afterAscFullname;
        /**
         * afterLat and afterLng are separate from preLat and preLng, and nothing here keeps the
         * two coordinate pairs consistent.
         */
        private double afterLat;
        private double afterLng;
        private String branchCode;
        private List<String> businessScope;
        private String introduce;
        private String isOftenGo;
        private String logo;
        private String preAscCode;
        /**
         * r_name keeps its underscore in getR_name and setR_name, the same as poi_pic.
         */
        private String r_name;
        private String sapCode;
        /**
         * sort is an int that defaults to 0; this class orders nothing itself, so any ordering by
         * it is up to the caller.
         */
        private int sort;
        /**
         * starLevel is text like level, so numeric use needs a parse first.
         */
        private String starLevel;
        private List<String> supportBrand;
        /**
         * supportPayOnline and testDrive are Strings, so test their text rather than treating them
         * as booleans.
         */
        private String supportPayOnline;
        private String testDrive;
        private List<String> vehicleModel;

        public String getServiceTypeTag() {
            return serviceTypeTag;
        }

        public void setServiceTypeTag(String serviceTypeTag) {
            this.serviceTypeTag = serviceTypeTag;
        }

        public int getAscStatus() {
            return ascStatus;
        }

        public void setAscStatus(int ascStatus) {
            this.ascStatus = ascStatus;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public String getAfterServiceHotline() {
            return afterServiceHotline;
        }

        public void setAfterServiceHotline(String afterServiceHotline) {
            this.afterServiceHotline = afterServiceHotline;
        }

        public double getPreLng() {
            return preLng;
        }

        public void setPreLng(double preLng) {
            this.preLng = preLng;
        }

        public String getIsRecentCurrent() {
            return isRecentCurrent;
        }

        public void setIsRecentCurrent(String isRecentCurrent) {
            this.isRecentCurrent = isRecentCurrent;
        }

        public int getIsDeliveryCenterRB() {
            return isDeliveryCenterRB;
        }

        public void setIsDeliveryCenterRB(int isDeliveryCenterRB) {
            this.isDeliveryCenterRB = isDeliveryCenterRB;
        }

        public int getIsRB() {
            return isRB;
        }

        public void setIsRB(int isRB) {
            this.isRB = isRB;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getAllNum() {
            return allNum;
        }

        public void setAllNum(String allNum) {
            this.allNum = allNum;
        }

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

        public int getIsRFiend() {
            return isRFiend;
        }

        public void setIsRFiend(int isRFiend) {
            this.isRFiend = isRFiend;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public void setBusinessPhone(String businessPhone) {
            this.businessPhone = businessPhone;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getPoi_pic() {
            return poi_pic;
        }

        public void setPoi_pic(String poi_pic) {
            this.poi_pic = poi_pic;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSaleVehicleModel() {
            return saleVehicleModel;
        }

        public void setSaleVehicleModel(String saleVehicleModel) {
            this.saleVehicleModel = saleVehicleModel;
        }

        public String getAscType() {
            return ascType;
        }

        public void setAscType(String ascType) {
            this.ascType = ascType;
        }

        public int getMaintenanceBooking() {
            return maintenanceBooking;
        }

        public void setMaintenanceBooking(int maintenanceBooking) {
            this.maintenanceBooking = maintenanceBooking;
        }

        public String getDealerBrand() {
            return dealerBrand;
        }

        public void setDealerBrand(String dealerBrand) {
            this.dealerBrand = dealerBrand;
        }

        public String getPreAddress() {
            return preAddress;
        }

        public void setPreAddress(String preAddress) {
            this.preAddress = preAddress;
        }

        public double getDistance() {
            return distance;
        }

        /**
         * Stores the value as given with no range check, so any double, NaN included, is accepted.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getBusinessEndHour() {
            return businessEndHour;
        }

        public void setBusinessEndHour(String businessEndHour) {
            this.businessEndHour = businessEndHour;
        }

        public String getPreAscFullname() {
            return preAscFullname;
        }

        public void setPreAscFullname(String preAscFullname) {
            this.preAscFullname = preAscFullname;
        }

        public String getAfterAddress() {
            return afterAddress;
        }

        public void setAfterAddress(String afterAddress) {
            this.afterAddress = afterAddress;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(String isPurchase) {
            this.isPurchase = isPurchase;
        }

        public String getBusinessStartHour() {
            return businessStartHour;
        }

        public void setBusinessStartHour(String businessStartHour) {
            this.businessStartHour = businessStartHour;
        }

        public String getPreServiceHotline() {
            return preServiceHotline;
        }

        public void setPreServiceHotline(String preServiceHotline) {
            this.preServiceHotline = preServiceHotline;
        }

        public int getIsDeliveryCarRB() {
            return isDeliveryCarRB;
        }

        public void setIsDeliveryCarRB(int isDeliveryCarRB) {
            this.isDeliveryCarRB = isDeliveryCarRB;
        }

        public double getPreLat() {
            return preLat;
        }

        public void setPreLat(double preLat) {
            // Like the other coordinate setters, this accepts any double without checking it
            // against a latitude range.
            this.preLat = preLat;
        }

        public List<String> getIcon() {
            return icon;
        }

        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        public String getAfterAscCode() {
            return afterAscCode;
        }

        public void setAfterAscCode(String afterAscCode) {
            this.afterAscCode = afterAscCode;
        }

        public String getAfterAscFullname() {
            return afterAscFullname;
        }

        public void setAfterAscFullname(String afterAscFullname) {
            this.afterAscFullname = afterAscFullname;
        }

        public double getAfterLat() {
            return afterLat;
        }

        public void setAfterLat(double afterLat) {
            this.afterLat = afterLat;
        }

        public double getAfterLng() {
            return afterLng;
        }

        public void setAfterLng(double afterLng) {
            this.afterLng = afterLng;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public List<String> getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(List<String> businessScope) {
            this.businessScope = businessScope;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIsOftenGo() {
            return isOftenGo;
        }

        public void setIsOftenGo(String isOftenGo) {
            this.isOftenGo = isOftenGo;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPreAscCode() {
            return preAscCode;
        }

        public void setPreAscCode(String preAscCode) {
            this.preAscCode = preAscCode;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getSapCode() {
            return sapCode;
        }

        public void setSapCode(String sapCode) {
            this.sapCode = sapCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public List<String> getSupportBrand() {
            return supportBrand;
        }

        public void setSupportBrand(List<String> supportBrand) {
            this.supportBrand = supportBrand;
        }

        public String getSupportPayOnline() {
            return supportPayOnline;
        }

        public void setSupportPayOnline(String supportPayOnline) {
            this.supportPayOnline = supportPayOnline;
        }

        public String getTestDrive() {
            return testDrive;
        }

        public void setTestDrive(String testDrive) {
            this.testDrive = testDrive;
        }

        public List<String> getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(List<String> vehicleModel) {
            this.vehicleModel = vehicleModel;
        }
    }

    /**
     * Pairs an id and a name, both Strings, so compare ids with equals rather than ==.
     */
    public static class ModelAllBean {

        private String id;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getters come after the fields in a different order; this has no effect on behaviour.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
