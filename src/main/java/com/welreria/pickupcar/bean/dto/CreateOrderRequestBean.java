/*
 * Carries the data for creating an order as one nested OrderInfo of strings: brand, maintenance,
 * dealer, customer and car values, take and send address IDs and times, a coupon code and a VIN.
 * Callers build an OrderInfo, fill it with setters and attach it through setOrderInfo. Nothing
 * here is validated, defaulted or converted, and because every value, times and IDs included, is a
 * String, any format rules belong to the caller and the receiving side.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

public class CreateOrderRequestBean extends BaseRequestBean {


    /**
     * Returns the attached OrderInfo, which is null until setOrderInfo is called; the field is
     * declared below its accessors.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Stores the given object itself, so later edits to it through its setters are visible here.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * orderInfo : {"brandCode":"","maintenanceId":"","dealerCode":"","dealerName":"","dealerTel":"","dealerUser":"","dealerAddress":"","dealerPhone":"","maintenanceTime":"","orderType":"","receiptId":"","mobile":"","username":"","carNo":"","takeAddressId":"","takeTime":"","sendAddressId":"","sendStartTime":"","sendTime":"","couponCode":"","vin":""}
     */

    private OrderInfo orderInfo;

    /**
     * Plain holder with one String field for each key in the sample below. A new instance has
     * every field null, and no setter checks for empty input.
     */
    public static class OrderInfo {
        /**
         * brandCode :
         * maintenanceId :
         * dealerCode :
         * dealerName :
         * dealerTel :
         * dealerUser :
         * dealerAddress :
         * dealerPhone :
         * maintenanceTime :
         * orderType :
         * receiptId :
         * mobile :
         * username :
         * carNo :
         * takeAddressId :
         * takeTime :
         * sendAddressId :
         * sendStartTime :
         * sendTime :
         * couponCode :
         * vin :
         */

        private String brandCode;
        /**
         * maintenanceId and receiptId are independent identifiers, and this class never links or
         * checks one against the other.
         */
        private String maintenanceId;
        private String dealerCode;
        private String dealerName;
        /**
         * dealerTel and dealerPhone are two separate fields with their own accessors; neither
         * falls back to the other when empty.
         */
        private String dealerTel;
        private String dealerUser;
        private String dealerAddress;
        private String dealerPhone;
        /**
         * maintenanceTime, takeTime, sendStartTime and sendTime are Strings with no parsing or
         * format check. This class never compares them, so keeping a start before its end is up to
         * the caller.
         */
        private String maintenanceTime;
        /**
         * orderType is free text, and no set of allowed values is enforced here.
         */
        private String orderType;
        private String receiptId;
        /**
         * mobile and username describe the customer, separate from the dealer fields above.
         */
        private String mobile;
        private String username;
        private String carNo;
        /**
         * The take side has one address ID and one time, while the send side has an address ID
         * plus both sendStartTime and sendTime.
         */
        private String takeAddressId;
        private String takeTime;
        private String sendAddressId;
        private String sendStartTime;
        private String sendTime;
        /**
         * Holds a single coupon code, so one order can carry at most one code.
         */
        private String couponCode;
        /**
         * vin and carNo are separate strings, and neither is derived from the other.
         */
        private String vin;

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getMaintenanceId() {
            return maintenanceId;
        }

        public void setMaintenanceId(String maintenanceId) {
            this.maintenanceId = maintenanceId;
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

        public String getDealerTel() {
            return dealerTel;
        }

        public void setDealerTel(String dealerTel) {
            this.dealerTel = dealerTel;
        }

        public String getDealerUser() {
            return dealerUser;
        }

        public void setDealerUser(String dealerUser) {
            this.dealerUser = dealerUser;
        }

        public String getDealerAddress() {
            return dealerAddress;
        }

        public void setDealerAddress(String dealerAddress) {
            this.dealerAddress = dealerAddress;
        }

        public String getDealerPhone() {
            return dealerPhone;
        }

        public void setDealerPhone(String dealerPhone) {
            this.dealerPhone = dealerPhone;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public void setMaintenanceTime(String maintenanceTime) {
            this.maintenanceTime = maintenanceTime;
        }

        /**
         * Returns whatever string was set, without normalising case or trimming.
         */
        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getTakeAddressId() {
            return takeAddressId;
        }

        public void setTakeAddressId(String takeAddressId) {
            this.takeAddressId = takeAddressId;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(String takeTime) {
            this.takeTime = takeTime;
        }

        public String getSendAddressId() {
            return sendAddressId;
        }

        public void setSendAddressId(String sendAddressId) {
            this.sendAddressId = sendAddressId;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public void setSendStartTime(String sendStartTime) {
            this.sendStartTime = sendStartTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        /**
         * Returns the VIN exactly as it was set, with no length or character check.
         */
        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
