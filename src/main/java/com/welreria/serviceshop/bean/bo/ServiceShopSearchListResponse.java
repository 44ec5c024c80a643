/*
 * Holds one search result as four lists: modelAll entries of name and id, businessScope and
 * ascType strings, and branchInfos records with location, contact, status and flag fields for each
 * branch. Some names recur at two levels with different types: ascType is a List<String> here but
 * a String inside each BranchInfosBean, and businessScope exists both here and per branch. Getters
 * return stored references and setters overwrite them without checks. Every list is therefore null
 * until set and is shared with whoever passed it in.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

public class ServiceShopSearchListResponse {

    /**
     * All four lists start null, not empty; a fresh instance returns null from every getter, so
     * callers must check before iterating.
     */
    private List<ModelAllBean> modelAll;
    private List<String> businessScope;
    private List<BranchInfosBean> branchInfos;
    /**
     * A list of strings at this level, while BranchInfosBean.ascType is a single String; the two
     * are separate fields and nothing keeps them consistent.
     */
    private List<String> ascType;

    public List<ModelAllBean> getModelAll() {
        return modelAll;
    }

    public void setModelAll(List<ModelAllBean> modelAll) {
        this.modelAll = modelAll;
    }

    public List<String> getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Returns the live list, so sorting or filtering it in place reorders this response's branches
     * for every other holder of the reference.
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
     * Static nested pair of name and id, both strings; nothing enforces that ids are unique or
     * non-null.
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Static nested record for one branch. It declares no constructor, so reference fields start
     * null, int fields 0 and double fields 0.0. An unset coordinate therefore reads as 0.0 rather
     * than missing.
     */
    public static class BranchInfosBean {

        /**
         * The after-prefixed and pre-prefixed groups run in parallel, each with address, code,
         * fullname, lat, lng and service hotline; they are separate fields, so setting one group
         * leaves the other untouched.
         */
        private String afterAddress;
        private String afterAscCode;
        private String afterAscFullname;
        /**
         * Coordinates here are doubles, unlike the String longitude and latitude in
         * ServiceSaleRecommendResponseBean, so they can be used in arithmetic without parsing.
         */
        private double afterLat;
        private double afterLng;
        private String afterServiceHotline;
        /**
         * allNum and avgScore are kept as strings, so numeric comparison or sorting needs parsing
         * first; compared as strings, "10" orders before "9".
         */
        private String allNum;
        private String ascName;
        /**
         * A raw int with no range check; an absent value and a stored 0 both read as 0.
         */
        private int ascStatus;
        private String ascType;
        private String avgScore;
        private String branchCode;
        private String preAddress;
        private String preAscCode;
        private String preAscFullname;
        private double preLat;
        private double preLng;
        private String preServiceHotline;
        /**
         * businessStartHour and businessEndHour are Object-typed, unlike the String hours in the
         * recommend response, so callers must check the runtime type before formatting them.
         */
        private Object businessEndHour;
        private String businessPhone;
        private Object businessStartHour;
        private String city;
        /**
         * A primitive double, so it is never null; a branch whose distance was never set reports
         * 0.0, which puts it ahead of every branch with a positive distance in an ascending sort.
         */
        private double distance;
        /**
         * isPurchase and supportPayOnline are strings, while isMGshow, isRB, isRFiend and the two
         * isDelivery fields are ints and isRecentCurrent and isOftenGo are Object, so each group
         * needs its own kind of check.
         */
        private String isPurchase;
        private Object isRecentCurrent;
        private String level;
        private String logo;
        /**
         * poi_pic and r_name keep their underscores, so their accessors are getPoi_pic and
         * getR_name and the JavaBean property names stay poi_pic and r_name.
         */
        private String poi_pic;
        private String region;
        private String saleVehicleModel;
        private String sapCode;
        /**
         * An int that this class never applies; the order of branchInfos is the order in which the
         * list was given.
         */
        private int sort;
        private String supportPayOnline;
        private int isMGshow;
        private String dealerBrand;
        private Object introduce;
        /**
         * icon, businessScope, supportBrand and vehicleModel are lists of strings that start null
         * and are stored and returned by reference.
         */
        private List<String> icon;
        private int isDeliveryCarRB;
        private int isDeliveryCenterRB;
        private Object isOftenGo;
        private int isRB;
        private int isRFiend;
        private int maintenanceBooking;
        /**
         * openStatus and maintenanceBooking are ints with no range checks; their setters store any
         * int value unchanged.
         */
        private int openStatus;
        private String province;
        /**
         * r_name, serviceTypeTag, starLevel, testDrive, introduce and isOftenGo are Object-typed,
         * so each needs an instanceof check before a cast.
         */
        private Object r_name;
        private Object serviceTypeTag;
        private Object starLevel;
        private Object testDrive;
        private List<String> businessScope;
        private List<String> supportBrand;
        private List<String> vehicleModel;

        public Object getIsOftenGo() {
            return isOftenGo;
        }

        public void setIsOftenGo(Object isOftenGo) {
            this.isOftenGo = isOftenGo;
        }

        public int getIsMGshow() {
            return isMGshow;
        }

        public void setIsMGshow(int isMGshow) {
            this.isMGshow = isMGshow;
        }

        public String getPoi_pic() {
            return poi_pic;
        }

        public void setPoi_pic(String poi_pic) {
            this.poi_pic = poi_pic;
        }

        public String getAscName() {
            return ascName;
        }

        public void setAscName(String ascName) {
            this.ascName = ascName;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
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

        public Object getServiceTypeTag() {
            return serviceTypeTag;
        }

        public void setServiceTypeTag(Object serviceTypeTag) {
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

        public Object getTestDrive() {
            return testDrive;
        }

        public void setTestDrive(Object testDrive) {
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

        public Object getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(Object starLevel) {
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Object getR_name() {
            return r_name;
        }

        public void setR_name(Object r_name) {
            this.r_name = r_name;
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

        public String getAscType() {
            return ascType;
        }

        public void setAscType(String ascType) {
            this.ascType = ascType;
        }

        public Object getBusinessStartHour() {
            return businessStartHour;
        }

        public void setBusinessStartHour(Object businessStartHour) {
            this.businessStartHour = businessStartHour;
        }

        public Object getBusinessEndHour() {
            return businessEndHour;
        }

        public void setBusinessEndHour(Object businessEndHour) {
            this.businessEndHour = businessEndHour;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public Object getIntroduce() {
            return introduce;
        }

        public void setIntroduce(Object introduce) {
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

        public int getIsRB() {
            return isRB;
        }

        public void setIsRB(int isRB) {
            this.isRB = isRB;
        }

        public String getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(String isPurchase) {
            this.isPurchase = isPurchase;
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

        public Object getIsRecentCurrent() {
            return isRecentCurrent;
        }

        public void setIsRecentCurrent(Object isRecentCurrent) {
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
         * A per-branch list, separate from the top-level businessScope of
         * ServiceShopSearchListResponse; setting one does not affect the other.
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

        /**
         * vehicleModel is a list while saleVehicleModel is a single String; the two are
         * independent fields and nothing keeps them in step.
         */
        public List<String> getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(List<String> vehicleModel) {
            this.vehicleModel = vehicleModel;
        }
    }
}
