/*
 * The outer object only wraps DataBean. DataBean's fields are read back through getters, with no
 * setters and no logic of their own.
 */
package com.welreria.appointmaintain.bean.bo;

/**
 * Reply of getCustomAfterSaleStore: the after-sale store bound to the customer, in data.
 */
public class MaintainAfterSaleResponseBean {

    /**
     * Stays null unless the reply fills it, so check it before reading any store field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ascAddress;
        private String ascCode;
        private String ascUserName;
        private String ascUserSex;
        private String ascUserTel;
        private String businessHours;
        private String closingTime;
        /**
         * Coordinates are primitive doubles, so a missing value reads as 0.0 rather than null;
         * that looks like a real position, so check for it before plotting.
         */
        private double lat;
        private double lon;
        private String shotrName;
        private String storeName;

        public String getAscAddress() {
            return ascAddress;
        }

        public String getAscCode() {
            return ascCode;
        }

        public String getAscUserName() {
            return ascUserName;
        }

        public String getAscUserSex() {
            return ascUserSex;
        }

        public String getAscUserTel() {
            return ascUserTel;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        /**
         * closingTime and businessHours are kept as plain strings; no time parsing or comparison
         * happens in this bean.
         */
        public String getClosingTime() {
            return closingTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getShotrName() {
            return shotrName;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
