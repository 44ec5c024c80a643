/*
 * Wraps a response as a message, a code and a nested DataBean payload, each reached through plain
 * getters and setters. DataBean carries one coupon card's details: identifiers, state, mileage and
 * time values, display texts and two flags. No field is checked or converted here, so all parsing
 * is left to callers, including of the times and mileage values kept as strings.
 */
package com.welreria.benefits.rwapp.bean.bo;

public class RWBenefitsFreeCardResponseBean {

    private String msg;
    /**
     * The code is a String, so compare it with equals rather than as a number. Both code and msg
     * stay null until set.
     */
    private String code;
    /**
     * Null until setData is called, so callers should check it before reading any payload field.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer response instance.
     */
    public static class DataBean {

        private String userName;
        private String couponCode;
        /**
         * Unset int fields such as couponState, id and lastUseMileage read as 0, which a caller
         * cannot tell apart from a real zero.
         */
        private int couponState;
        private String appAccount;
        private String vehicleModel;
        private String vin;
        private int id;
        /**
         * Mileage comes in mixed types: nextUseMileage, nextUseMileageStr and nextTimeMileage are
         * strings, while lastUseMileage is an int. Comparing the last reading with the next one
         * therefore needs a parse first.
         */
        private String nextUseMileage;
        private int lastUseMileage;
        /**
         * Every time field is held as a string, and no format is enforced here.
         */
        private String activationTime;
        private String nextUseTime;
        private String skipTreaty;
        private String serviceRule;
        private String couponCardTips;
        private String couponCardInstructions;
        private String couponCardName;
        private String uid;
        /**
         * Both boolean flags default to false when never set.
         */
        private boolean maintenanceCoupon;
        private String bottomDescription;
        private boolean userConsent;
        private String nextUseMileageStr;
        private String nextTimeMileage;
        private String lastUseTime;

        public String getNextTimeMileage() {
            return nextTimeMileage;
        }

        public void setNextTimeMileage(String nextTimeMileage) {
            this.nextTimeMileage = nextTimeMileage;
        }

        public String getNextUseTime() {
            return nextUseTime;
        }

        public void setNextUseTime(String nextUseTime) {
            this.nextUseTime = nextUseTime;
        }

        public String getCouponCardTips() {
            return couponCardTips;
        }

        public void setCouponCardTips(String couponCardTips) {
            this.couponCardTips = couponCardTips;
        }

        public String getSkipTreaty() {
            return skipTreaty;
        }

        public void setSkipTreaty(String skipTreaty) {
            this.skipTreaty = skipTreaty;
        }

        public String getLastUseTime() {
            return lastUseTime;
        }

        public void setLastUseTime(String lastUseTime) {
            this.lastUseTime = lastUseTime;
        }

        public String getCouponCardInstructions() {
            return couponCardInstructions;
        }

        public void setCouponCardInstructions(String couponCardInstructions) {
            this.couponCardInstructions = couponCardInstructions;
        }

        public String getCouponCardName() {
            return couponCardName;
        }

        public void setCouponCardName(String couponCardName) {
            this.couponCardName = couponCardName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCouponState() {
            return couponState;
        }

        public void setCouponState(int couponState) {
            this.couponState = couponState;
        }

        public int getLastUseMileage() {
            return lastUseMileage;
        }

        public void setLastUseMileage(int lastUseMileage) {
            this.lastUseMileage = lastUseMileage;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNextUseMileageStr() {
            return nextUseMileageStr;
        }

        public void setNextUseMileageStr(String nextUseMileageStr) {
            this.nextUseMileageStr = nextUseMileageStr;
        }

        /**
         * Boolean accessors use the is prefix, unlike the get prefix of every other field.
         */
        public boolean isMaintenanceCoupon() {
            return maintenanceCoupon;
        }

        public void setMaintenanceCoupon(boolean maintenanceCoupon) {
            this.maintenanceCoupon = maintenanceCoupon;
        }

        public String getBottomDescription() {
            return bottomDescription;
        }

        public void setBottomDescription(String bottomDescription) {
            this.bottomDescription = bottomDescription;
        }

        public boolean isUserConsent() {
            return userConsent;
        }

        public void setUserConsent(boolean userConsent) {
            this.userConsent = userConsent;
        }

        public String getAppAccount() {
            return appAccount;
        }

        public void setAppAccount(String appAccount) {
            this.appAccount = appAccount;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * id is an int while uid and vin are strings. These identifiers are stored independently,
         * and nothing here keeps them consistent.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getNextUseMileage() {
            return nextUseMileage;
        }

        /**
         * Setters store the argument as given, null included, with no validation or trimming.
         */
        public void setNextUseMileage(String nextUseMileage) {
            this.nextUseMileage = nextUseMileage;
        }

        /**
         * Returned as the stored string; nothing here splits or formats the rule text.
         */
        public String getServiceRule() {
            return serviceRule;
        }

        public void setServiceRule(String serviceRule) {
            this.serviceRule = serviceRule;
        }
    }
}
