/*
 * Holds the reply of the maintenance free-card master data request. Its fields have getters only,
 * so they are filled only by whatever parses the reply.
 */
package com.welreria.benefits.rapp.bean.bo;

/**
 * 保养免费卡主数据返回
 */
public class BenefitsFreeCardResponseBean {

    /**
     * Null when the reply has no card.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One card: its coupon code and state, the mileage and time of its next use, and the owner's
     * account, name and VIN.
     */
    public static class DataBean {

        private String appAccount;
        private String couponCode;
        /**
         * An int, so a state missing from the reply reads as 0.
         */
        private int couponState;
        private int nextUseMileage;
        private String nextUseTime;
        private String vin;
        private String userName;

        public String getAppAccount() {
            return appAccount;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public int getCouponState() {
            return couponState;
        }

        public int getNextUseMileage() {
            return nextUseMileage;
        }

        public String getNextUseTime() {
            return nextUseTime;
        }

        public String getVin() {
            return vin;
        }

        public String getUserName() {
            return userName;
        }
    }
}
