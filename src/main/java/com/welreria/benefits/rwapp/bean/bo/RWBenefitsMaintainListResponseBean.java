/*
 * Reply of the maintenance coupon list. Each entry describes one card for one VIN and model: its
 * id, name, validity, display texts, service rule and two boolean flags from the server. All
 * fields are read-only here.
 */
package com.welreria.benefits.rwapp.bean.bo;

import java.util.List;

/**
 * 保养券列表返回
 */
public class RWBenefitsMaintainListResponseBean {

    /**
     * Has no initializer, so it stays null unless the parsed reply sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A long, so ids beyond the int range are held whole; it reads 0 when absent.
         */
        private long id;
        private String vin;
        private String cardName;
        private String termValidity;
        private String vehicleModelName;
        private String vehicleModel;
        private String cardInstructions;
        private String skipTreaty;
        /**
         * Kept as the raw string the server sent; nothing in this class parses it.
         */
        private String serviceRule;
        private String cardTips;
        private String cardBottomDescription;
        /**
         * 用户是否已同意服务条款
         */
        private boolean userConsent;
        /**
         * 是否保养券
         */
        private boolean maintenanceCoupon;

        public long getId() {
            return id;
        }

        public String getVin() {
            return vin;
        }

        public String getCardName() {
            return cardName;
        }

        public String getTermValidity() {
            return termValidity;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getCardInstructions() {
            return cardInstructions;
        }

        public String getSkipTreaty() {
            return skipTreaty;
        }

        public String getServiceRule() {
            return serviceRule;
        }

        public String getCardTips() {
            return cardTips;
        }

        public String getCardBottomDescription() {
            return cardBottomDescription;
        }

        /**
         * Both boolean flags read false when the reply omits them, so a card with no userConsent
         * field counts as not agreed.
         */
        public boolean isUserConsent() {
            return userConsent;
        }

        public boolean isMaintenanceCoupon() {
            return maintenanceCoupon;
        }
    }
}
