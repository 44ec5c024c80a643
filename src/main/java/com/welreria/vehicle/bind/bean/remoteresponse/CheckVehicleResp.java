/*
 * Response for checking a vehicle before binding. DataBean carries an owner name, card number,
 * order number, market name, a bing_status string and three boolean flags. Each accessor pair maps
 * to its field by the same name, except the engine number pair.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class CheckVehicleResp extends BaseResponseBean<CheckVehicleResp.DataBean> {


    public static class DataBean implements IKeepBean {

        /**
         * The field is enger_no but its accessors are getEngine_no and setEngine_no, so code
         * reading the field by name and code reading by accessor name see different keys.
         */
        private String enger_no;
        private String name;
        private String order_no;
        /**
         * The three is_ flags are primitive booleans: each defaults to false, so an unset flag and
         * an explicit false look the same to callers.
         */
        private boolean is_pin_code;
        private boolean is_vehicle_owner;
        private boolean is_vehicle_used;
        /**
         * bing_status is a String rather than a number, so any comparison against it has to be a
         * string comparison.
         */
        private String bing_status;
        private String market_name;
        private String card_no;


        public String getBing_status() {
            return bing_status;
        }

        public void setBing_status(String bing_status) {
            this.bing_status = bing_status;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getEngine_no() {
            return enger_no;
        }

        public void setEngine_no(String enger_no) {
            this.enger_no = enger_no;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public boolean isIs_pin_code() {
            return is_pin_code;
        }

        public void setIs_pin_code(boolean is_pin_code) {
            this.is_pin_code = is_pin_code;
        }

        public boolean isIs_vehicle_owner() {
            return is_vehicle_owner;
        }

        public void setIs_vehicle_owner(boolean is_vehicle_owner) {
            this.is_vehicle_owner = is_vehicle_owner;
        }

        public boolean isIs_vehicle_used() {
            return is_vehicle_used;
        }

        public void setIs_vehicle_used(boolean is_vehicle_used) {
            this.is_vehicle_used = is_vehicle_used;
        }
    }
}
