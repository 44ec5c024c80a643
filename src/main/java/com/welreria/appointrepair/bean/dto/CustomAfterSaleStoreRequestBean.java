/*
 * Carries a req_id string and a nested block holding an int code, a msg, an untyped count and one
 * store record, on top of what BaseRequestBean supplies. The nesting runs from the request to
 * DataBeanX to DataBean. Each level stays null until its setter runs, so getData() has to be
 * checked at both levels before any store field is read. Every store field, coordinates included,
 * is kept as a String.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

public class CustomAfterSaleStoreRequestBean extends BaseRequestBean {

    private String req_id;
    private DataBeanX data;

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * code reads 0 when never set, while msg, data and count read null, so a missing code cannot
     * be told apart from a real 0.
     */
    public static class DataBeanX {

        private int code;
        private DataBean data;
        private String msg;
        /**
         * Typed as Object, so it gives back whatever was stored, with that runtime type, and it
         * may be null. Callers should check the type with instanceof before casting, because a
         * wrong cast throws ClassCastException.
         */
        private Object count;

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

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        /**
         * Holds eleven String fields, each with a plain getter and setter; nothing is checked or
         * trimmed, so null, blank or malformed text passes through unchanged.
         */
        public static class DataBean {

            private String ascAddress;
            private String ascCode;
            private String ascUserName;
            private String ascUserSex;
            private String ascUserTel;
            private String businessHours;
            /**
             * lat and lon are text here, unlike the double lat and lng of the dealer bean. Turning
             * them into numbers with Double.parseDouble throws NumberFormatException on blank or
             * non-numeric text and NullPointerException on null.
             */
            private String lat;
            private String lon;
            private String shotrName;
            private String storeName;
            /**
             * Stored apart from businessHours, with no check tying the two together, so they can
             * disagree.
             */
            private String closingTime;

            public String getAscCode() {
                return ascCode;
            }

            public void setAscCode(String ascCode) {
                this.ascCode = ascCode;
            }

            public String getAscUserSex() {
                return ascUserSex;
            }

            public void setAscUserSex(String ascUserSex) {
                this.ascUserSex = ascUserSex;
            }

            public String getClosingTime() {
                return closingTime;
            }

            public void setClosingTime(String closingTime) {
                this.closingTime = closingTime;
            }

            public String getAscAddress() {
                return ascAddress;
            }

            public void setAscAddress(String ascAddress) {
                this.ascAddress = ascAddress;
            }

            public String getAscUserName() {
                return ascUserName;
            }

            public void setAscUserName(String ascUserName) {
                this.ascUserName = ascUserName;
            }

            public String getAscUserTel() {
                return ascUserTel;
            }

            public void setAscUserTel(String ascUserTel) {
                this.ascUserTel = ascUserTel;
            }

            public String getBusinessHours() {
                return businessHours;
            }

            public void setBusinessHours(String businessHours) {
                this.businessHours = businessHours;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getShotrName() {
                return shotrName;
            }

            public void setShotrName(String shotrName) {
                this.shotrName = shotrName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }
    }
}
