/*
 * Holds a response made of a message, an integer code and a data block whose list has one entry
 * per after-sales dealer, each with location, contact, rating, scope and status fields. The outer
 * response and the data block are plain holders, and only the dealer entry implements
 * Serializable. Most getters return the stored field unchanged. Two status flags are stored as
 * ints but read back as booleans, and the full-name getter can return a different field than the
 * one its setter wrote, so a get after a set does not always give back the stored value.
 */
package com.welreria.appointrepair.bean.bo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * An unset data block stays null, so callers must check getData() before reading the dealer list;
 * code likewise reads 0 when never set.
 */
public class SelectDealerResponseBean {

    private String msg;

    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getDealerInfoAfterSales returns the stored list itself, not a copy, so changes made through
     * it show in this bean, and a missing list comes back as null.
     */
    public static class DataBean {
        private List<DealerInfoAfterSalesBean> dealerInfoAfterSales;

        public List<DealerInfoAfterSalesBean> getDealerInfoAfterSales() {
            return dealerInfoAfterSales;
        }

        public void setDealerInfoAfterSales(List<DealerInfoAfterSalesBean> dealerInfoAfterSales) {
            this.dealerInfoAfterSales = dealerInfoAfterSales;
        }

        /**
         * Implementing Serializable covers this entry's own fields, but serializing also needs the
         * List instances in businessScope and supportBrand to be serializable, or writing fails
         * with NotSerializableException.
         */
        public static class DealerInfoAfterSalesBean implements Serializable {

            /**
             * Int fields such as distance, totalCount and sort read as 0 when never set, and a
             * getter cannot tell that apart from a real 0.
             */
            private int distance;

            private String city;

            private int isLast;

            private String supplierCode;

            private int totalCount;

            private String poi_pic;

            private String ascName;

            private int isArrived;

            private int ascStatus;

            private String province;

            /**
             * Scores and finishPercent are held as Strings, so they must be parsed before
             * arithmetic; compared as text, "9" sorts after "10".
             */
            private String avgScore;

            private String hotLine;

            private String finishPercent;

            /**
             * Coordinates are doubles, so an unset lat or lng reads as 0.0 rather than null.
             */
            private double lat;

            private double lng;

            private String businessHour;

            private String ascMailbox;

            private String afterScore;

            private int sort;

            private String ascCode;

            private String ascFullname;

            /**
             * rName has no getter or setter; only getAscFullname reads it, and there a non-empty
             * value takes priority over ascFullname.
             */
            private String rName;

            private int maintenanceBooking;

            private String companyAddress;

            private String allScoreNum;

            private String afterScoreNum;

            private String region;

            private List<String> businessScope;

            private List<String> supportBrand;

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * True only when the stored int is exactly 1. The values 0, 2 and -1 all read as
             * false, as does the default 0 when setIsLast was never called.
             */
            public boolean getIsLast() {
                return isLast == 1;
            }

            /**
             * Takes an int while getIsLast returns a boolean, so copying the flag from one bean to
             * another needs true mapped to 1 by hand.
             */
            public void setIsLast(int isLast) {
                this.isLast = isLast;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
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

            /**
             * Same rule as getIsLast: only a stored 1 gives true.
             */
            public boolean getIsArrived() {
                return isArrived == 1;
            }

            public void setIsArrived(int isArrived) {
                this.isArrived = isArrived;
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

            public String getHotLine() {
                return hotLine;
            }

            public void setHotLine(String hotLine) {
                this.hotLine = hotLine;
            }

            public String getFinishPercent() {
                return finishPercent;
            }

            public void setFinishPercent(String finishPercent) {
                this.finishPercent = finishPercent;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getBusinessHour() {
                return businessHour;
            }

            public void setBusinessHour(String businessHour) {
                this.businessHour = businessHour;
            }

            public String getAscMailbox() {
                return ascMailbox;
            }

            public void setAscMailbox(String ascMailbox) {
                this.ascMailbox = ascMailbox;
            }

            public String getAfterScore() {
                return afterScore;
            }

            public void setAfterScore(String afterScore) {
                this.afterScore = afterScore;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getAscCode() {
                return ascCode;
            }

            public void setAscCode(String ascCode) {
                this.ascCode = ascCode;
            }

            /**
             * Returns rName unless TextUtils.isEmpty reports it as null or zero-length, in which
             * case it returns ascFullname. With rName null and ascFullname "A" the result is "A";
             * with rName "B" the result is "B", whatever ascFullname holds.
             */
            public String getAscFullname() {
                return TextUtils.isEmpty(rName) ? ascFullname : rName;
            }

            /**
             * Writes only ascFullname, so while rName is non-empty a value set here is not what
             * getAscFullname returns.
             */
            public void setAscFullname(String ascFullname) {
                this.ascFullname = ascFullname;
            }

            public int getMaintenanceBooking() {
                return maintenanceBooking;
            }

            public void setMaintenanceBooking(int maintenanceBooking) {
                this.maintenanceBooking = maintenanceBooking;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(String companyAddress) {
                this.companyAddress = companyAddress;
            }

            public String getAllScoreNum() {
                return allScoreNum;
            }

            public void setAllScoreNum(String allScoreNum) {
                this.allScoreNum = allScoreNum;
            }

            public String getAfterScoreNum() {
                return afterScoreNum;
            }

            public void setAfterScoreNum(String afterScoreNum) {
                this.afterScoreNum = afterScoreNum;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            /**
             * businessScope and supportBrand are returned as stored and may be null, so check them
             * before iterating.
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
        }
    }
}
