/*
 * Holds a branch search reply: a list of branch entries plus two untyped lists, with each entry's
 * values kept in the nested BranchInfosBean. Both classes only store and return fields through
 * getter and setter pairs, with no checks, conversions or derived values. Fields left unset keep
 * Java defaults: null for objects and lists, 0 for numbers and false for isS.
 */
package com.welreria.im.bean.bo;

import java.io.Serializable;
import java.util.List;

public class SearchBranchInfoListResponse {

    /**
     * Null until set, so iterating it needs a null check first.
     */
    private List<BranchInfosBean> branchInfos;
    /**
     * A wildcard list, so elements of any type can be stored and readers must cast what they take
     * out.
     */
    private List<?> businessScope;
    /**
     * Shares its name with the String field ascType in BranchInfosBean but is a list here; the two
     * are separate values.
     */
    private List<?> ascType;

    public List<?> getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(List<?> businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Returns the list as stored, or null if it was never set.
     */
    public List<BranchInfosBean> getBranchInfos() {
        return branchInfos;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setBranchInfos(List<BranchInfosBean> branchInfos) {
        this.branchInfos = branchInfos;
    }

    public List<?> getAscType() {
        return ascType;
    }

    public void setAscType(List<?> ascType) {
        this.ascType = ascType;
    }

    /**
     * Implements Serializable while the outer class does not, so a single entry can be serialized
     * on its own but the whole response cannot.
     */
    public static class BranchInfosBean implements Serializable {

        /**
         * Address, code, full name, coordinates and hotline come in two parallel sets prefixed
         * "after" and "pre", each field with its own getter and setter.
         */
        private String afterAddress;
        private String afterAscCode;
        private String afterAscFullname;
        private double afterLat;
        private double afterLng;
        private String afterServiceHotline;
        /**
         * Count-like values allNum and totalCount are strings, so any arithmetic on them needs
         * parsing first.
         */
        private String allNum;
        /**
         * Keeps an underscore in its name, matched by getR_name and setR_name at the end of the
         * class.
         */
        private String r_name;
        private String ascName;
        /**
         * Status-like values ascStatus, openStatus and maintenanceBooking are plain ints; the
         * class attaches no meaning or range to them.
         */
        private int ascStatus;
        private String ascType;
        /**
         * Fields typed Object, such as avgScore, isOftenGo and level, accept a value of any type,
         * so readers must check and cast.
         */
        private Object avgScore;
        private Object isOftenGo;
        private String branchCode;
        private String businessEndHour;
        private String businessPhone;
        private String businessStartHour;
        private String city;
        private String dealerBrand;
        /**
         * A plain double with no unit conversion in this class; it is 0 when unset.
         */
        private double distance;
        private Object introduce;
        /**
         * isPurchase, supportPayOnline and testDrive are strings rather than booleans, so reading
         * them needs a string comparison.
         */
        private String isPurchase;
        private Object isRecentCurrent;
        private Object level;
        private String logo;
        private int maintenanceBooking;
        private int openStatus;
        private String poi_pic;
        private String preAddress;
        private String preAscCode;
        private String preAscFullname;
        /**
         * Coordinates default to 0.0 when unset, which cannot be told apart from a real zero
         * value.
         */
        private double preLat;
        private double preLng;
        private String preServiceHotline;
        private String province;
        private Object region;
        private String saleVehicleModel;
        private String sapCode;
        private Object serviceTypeTag;
        /**
         * Stored as given; the class does no ordering of its own.
         */
        private int sort;
        private Object starLevel;
        private String supportPayOnline;
        private String testDrive;
        private String totalCount;
        /**
         * Exposed as isS() and setS(), not as isIsS.
         */
        private boolean isS;
        /**
         * Lists of strings, each null when unset.
         */
        private List<String> icon;
        private List<String> businessScope;
        private List<String> supportBrand;

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Any string, including null, is stored; nothing checks that it holds a number.
         */
        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Follows the JavaBean boolean form, so bean-style introspection sees a property named
         * "s".
         */
        public boolean isS() {
            return isS;
        }

        /**
         * Assigns without "this." because the parameter name s differs from the field name isS.
         */
        public void setS(boolean s) {
            isS = s;
        }

        public Object getIsOftenGo() {
            return isOftenGo;
        }

        public void setIsOftenGo(Object isOftenGo) {
            this.isOftenGo = isOftenGo;
        }

        public String getAfterAscCode() {
            return afterAscCode;
        }

        public void setAfterAscCode(String afterAscCode) {
            this.afterAscCode = afterAscCode;
        }

        /**
         * Returns the raw stored value; any conversion to a display unit happens in callers.
         */
        public double getDistance() {
            return distance;
        }

        /**
         * Accepts any double, including negatives and NaN; nothing is validated.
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

        public String getSapCode() {
            return sapCode;
        }

        public void setSapCode(String sapCode) {
            this.sapCode = sapCode;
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

        public Object getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(Object avgScore) {
            this.avgScore = avgScore;
        }

        /**
         * Latitude and longitude have separate getters; nothing pairs them or checks their ranges.
         */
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

        public String getAscType() {
            return ascType;
        }

        public void setAscType(String ascType) {
            this.ascType = ascType;
        }

        public String getDealerBrand() {
            return dealerBrand;
        }

        public void setDealerBrand(String dealerBrand) {
            this.dealerBrand = dealerBrand;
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

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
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

        public String getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(String isPurchase) {
            this.isPurchase = isPurchase;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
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

        public Object getServiceTypeTag() {
            return serviceTypeTag;
        }

        public void setServiceTypeTag(Object serviceTypeTag) {
            this.serviceTypeTag = serviceTypeTag;
        }

        public String getAfterAscFullname() {
            return afterAscFullname;
        }

        public void setAfterAscFullname(String afterAscFullname) {
            this.afterAscFullname = afterAscFullname;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        /**
         * Returns the full name from the "pre" set; the "after" set has its own in
         * getAfterAscFullname.
         */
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

        public int getMaintenanceBooking() {
            return maintenanceBooking;
        }

        public void setMaintenanceBooking(int maintenanceBooking) {
            this.maintenanceBooking = maintenanceBooking;
        }

        /**
         * Typed Object, so the value's runtime type depends on whatever set it.
         */
        public Object getIsRecentCurrent() {
            return isRecentCurrent;
        }

        public void setIsRecentCurrent(Object isRecentCurrent) {
            this.isRecentCurrent = isRecentCurrent;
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

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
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
         * Returns the stored list itself, so changes made through it show up in the bean.
         */
        public List<String> getIcon() {
            return icon;
        }

        /**
         * Stores the given list without copying, so later changes by the caller are visible here.
         */
        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        /**
         * Element type is String here, unlike the outer class's businessScope, which is a wildcard
         * list.
         */
        public List<String> getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(List<String> businessScope) {
            this.businessScope = businessScope;
        }

        /**
         * Returns the stored list reference, or null if supportBrand was never set.
         */
        public List<String> getSupportBrand() {
            return supportBrand;
        }

        public void setSupportBrand(List<String> supportBrand) {
            this.supportBrand = supportBrand;
        }

        /**
         * The getter name keeps the field's underscore instead of camel case.
         */
        public String getR_name() {
            return r_name;
        }

        /**
         * Stores the value as given; null and empty strings are both accepted.
         */
        public void setR_name(String r_name) {
            this.r_name = r_name;
        }
    }
}
