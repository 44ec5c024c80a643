/*
 * Parsed booking detail, with every field in one nested DataBean. All values are read-only except
 * evaluteUrl, the only field with a setter. The status comes both as an int code and as display
 * text.
 */
package com.welreria.appointrepair.bean.bo;

/**
 * A repair booking as the detail call returns it. Times are epoch milliseconds in strings.
 */
public class OrderDetailResponseBean {

    /**
     * data is null until it is filled, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderNo;
        private String uoId;
        /**
         * status is the numeric code and statusName is its text. This class does not tie the two
         * together; each is read as sent.
         */
        private int status;
        private String statusName;
        /**
         * createTime and cancelTime are strings, so they must be parsed into numbers before any
         * time arithmetic.
         */
        private String createTime;
        private String cancelTime;
        private String userName;
        private String userPhone;
        private String carNumber;
        private String vin;
        private String model;
        private String ascCode;
        private String ascFullName;
        private String rName;
        private String ascAddress;
        private String ascCity;
        /**
         * lat and lng default to 0.0 when they are never filled, so a zero pair can also mean that
         * no position was given.
         */
        private double lat;
        private double lng;
        private String salerName;
        private String salerPhone;
        /**
         * The booked date, time and hour come as three separate strings.
         */
        private String subscribeDate;
        private String subscribeTime;
        private String subscribeHour;
        private String badParts;
        private String badDesc;
        private String remark;
        private String uploadUrl;
        private long mp4Second;
        private String addComment;
        /**
         * evaluteUrl is the one value that can be replaced after parsing.
         */
        private String evaluteUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public String getUoId() {
            return uoId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getVin() {
            return vin;
        }

        public String getModel() {
            return model;
        }

        public String getAscCode() {
            return ascCode;
        }

        public String getAscFullName() {
            return ascFullName;
        }

        public String getrName() {
            return rName;
        }

        public String getAscAddress() {
            return ascAddress;
        }

        public String getAscCity() {
            return ascCity;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getSalerName() {
            return salerName;
        }

        public String getSalerPhone() {
            return salerPhone;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getSubscribeHour() {
            return subscribeHour;
        }

        public String getBadParts() {
            return badParts;
        }

        public String getBadDesc() {
            return badDesc;
        }

        public String getRemark() {
            return remark;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public long getMp4Second() {
            return mp4Second;
        }

        public String getAddComment() {
            return addComment;
        }

        public String getEvaluteUrl() {
            return evaluteUrl;
        }

        /**
         * Overwrites the parsed value. Nothing else in this class depends on it, so the change
         * reaches only callers of getEvaluteUrl.
         */
        public void setEvaluteUrl(String evaluteUrl) {
            this.evaluteUrl = evaluteUrl;
        }
    }
}
