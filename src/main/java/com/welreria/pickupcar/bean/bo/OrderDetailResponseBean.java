/*
 * Models the getOrderDetail reply: one order with status texts, dealer and contact details, the
 * car, the maintenance booking, payment ids and three money amounts, plus a take leg, a send leg
 * and the driver. Both legs use TakeInfoBean, so the same fields describe taking the car and
 * sending it back. The beans have getters and no setters, so every value comes from parsing the
 * reply, and an object the reply leaves out stays null.
 */
package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getOrderDetail: the pickup order with its take and send legs.
 */
public class OrderDetailResponseBean {

    /**
     * The JSON key is data but the field is named dataX; only this annotation joins them, and
     * without it Gson would look for a key named dataX and leave the field null.
     */
    @SerializedName("data")
    private DataBeanX dataX;

    public DataBeanX getDataX() {
        return dataX;
    }

    public static class DataBeanX {

        private String uoId;
        private String statusTitle;
        private String statusContent;
        private String dealerName;
        private String dealerAddress;
        private String dealerTel;
        private String dealerUser;
        private String dealerPhone;
        private String carNo;
        private String vin;
        private String maintenanceTime;
        private String maintenanceId;
        private String username;
        private String mobile;
        /**
         * payId and orderCatId are the same pair of fields that the createOrder reply carries for
         * the pay screen.
         */
        private String payId;
        private String orderCatId;
        /**
         * The three amounts are doubles taken as sent; nothing here checks that finalMoney equals
         * totalMoney minus totalDiscount, so show each value as received.
         */
        private double totalMoney;
        private double totalDiscount;
        private double finalMoney;
        private TakeInfoBean takeInfo;
        /**
         * sendInfo reuses the take-leg type; either leg may be null when the reply lacks it, so
         * check both before reading their fields.
         */
        private TakeInfoBean sendInfo;
        private DriverInfoBean driverInfo;

        public String getUoId() {
            return uoId;
        }

        public String getStatusTitle() {
            return statusTitle;
        }

        public String getStatusContent() {
            return statusContent;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDealerAddress() {
            return dealerAddress;
        }

        public String getDealerTel() {
            return dealerTel;
        }

        public String getDealerUser() {
            return dealerUser;
        }

        public String getDealerPhone() {
            return dealerPhone;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getVin() {
            return vin;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public String getMaintenanceId() {
            return maintenanceId;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPayId() {
            return payId;
        }

        public String getOrderCatId() {
            return orderCatId;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getTotalDiscount() {
            return totalDiscount;
        }

        public double getFinalMoney() {
            return finalMoney;
        }

        public TakeInfoBean getTakeInfo() {
            return takeInfo;
        }

        public TakeInfoBean getSendInfo() {
            return sendInfo;
        }

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public static class TakeInfoBean {

            private String id;
            private String addressName;
            /**
             * The three times are raw long values; this bean does not convert them.
             */
            private long addressStartTime;
            private long addressTime;
            private long orderTime;
            private String refundId;
            /**
             * status is an int, while edStatus and refundStatus are strings, so they are compared
             * in different ways.
             */
            private int status;
            private String edStatus;
            private String refundStatus;

            public String getId() {
                return id;
            }

            public String getAddressName() {
                return addressName;
            }

            public long getAddressStartTime() {
                return addressStartTime;
            }

            public long getAddressTime() {
                return addressTime;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public String getRefundId() {
                return refundId;
            }

            public int getStatus() {
                return status;
            }

            public String getEdStatus() {
                return edStatus;
            }

            public String getRefundStatus() {
                return refundStatus;
            }
        }

        /**
         * Only the driver's phone is read from the driver object; Gson skips any other keys in it.
         */
        public static class DriverInfoBean {

            private String driverPhone;

            public String getDriverPhone() {
                return driverPhone;
            }
        }
    }
}
