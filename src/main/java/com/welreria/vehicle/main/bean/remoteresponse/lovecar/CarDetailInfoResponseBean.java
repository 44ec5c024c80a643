/*
 * Typed response for a vehicle's detail record. DataBean holds 32 fields, all strings except the
 * if_have_pin flag, each reached through a plain getter and setter that store and return values
 * unchanged. The response's toString prints the inherited data field, which string concatenation
 * turns into data's own toString when data is set and into the text null when it is not, so
 * printing a response gives the whole record on one line.
 */
package com.welreria.vehicle.main.bean.remoteresponse.lovecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class CarDetailInfoResponseBean extends BaseResponseBean<CarDetailInfoResponseBean.DataBean> {

    /**
     * Builds the text with concatenation, so a null data prints as null rather than throwing, and
     * a set data expands to its full field list.
     */
    @Override
    public String toString() {
        return "CarDetailInfoResPoseBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Payload bean whose identifiers, dates, status and type codes are all strings, so any numeric
     * or date use needs parsing by the caller, and null or non-numeric text has to be handled
     * there. Every string field starts as null until its setter runs.
     */
    public static class DataBean implements Serializable, IKeepBean {


        /**
         * A primitive boolean, so a DataBean never filled in reads false, exactly the same as a
         * vehicle reported without a PIN; callers cannot tell the two apart.
         */
        private boolean if_have_pin;//是否设置过车辆PIN码 true：设置过，false：未设置
        /**
         * bind_status is text here, unlike the int in FindVehicleInfoResponseBean.DataBean, so
         * checks against a status value have to use equals rather than ==.
         */
        private String bind_status;
        /**
         * bind_time, create_date and license_date are strings; nothing in this class parses,
         * checks or normalises their format.
         */
        private String bind_time;
        private String brand_id;
        private String brand_name;
        private String card_no;
        private String card_type;
        private String color;
        private String color_name;
        /**
         * contact_id, contact_mobile and contact_name describe one contact but are set one by one,
         * so they only agree if each of the three setters is called.
         */
        private String contact_id;
        private String contact_mobile;
        private String contact_name;
        private String create_date;
        private String enger_no;
        /**
         * id is a string here, while the matching field in FindVehicleInfoResponseBean.DataBean is
         * a long.
         */
        private String id;
        private String license_date;
        private String license_no;
        private String market_id;
        private String market_name;
        private String material_code;
        private String model_id;
        private String model_name;
        private String name;
        private String oem_code;
        private String package_id;
        private String photo_id;
        /**
         * photo_url is a plain string; nothing here checks that it is a well-formed URL before
         * getPhoto_url hands it out.
         */
        private String photo_url;
        /**
         * pin_code and if_have_pin are set independently, so nothing in this class keeps a
         * non-empty pin_code in step with if_have_pin being true.
         */
        private String pin_code;
        private String user_id;
        private String vehicle_name;
        private String vehicle_project_name;
        private String vin;

        /**
         * Each getter in this class returns the stored value as is and each setter stores its
         * argument as given, with no trimming, validation or null check, so an empty string and
         * null stay distinct.
         */
        public String getBind_status() {
            return bind_status;
        }

        public void setBind_status(String bind_status) {
            this.bind_status = bind_status;
        }

        public String getBind_time() {
            return bind_time;
        }

        public void setBind_time(String bind_time) {
            this.bind_time = bind_time;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getEnger_no() {
            return enger_no;
        }

        public void setEnger_no(String enger_no) {
            this.enger_no = enger_no;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLicense_date() {
            return license_date;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        public String getLicense_no() {
            return license_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getMaterial_code() {
            return material_code;
        }

        public void setMaterial_code(String material_code) {
            this.material_code = material_code;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOem_code() {
            return oem_code;
        }

        public void setOem_code(String oem_code) {
            this.oem_code = oem_code;
        }

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(String photo_id) {
            this.photo_id = photo_id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getPin_code() {
            return pin_code;
        }

        /**
         * Stores the value exactly as given; it does not change if_have_pin, which needs its own
         * setIf_have_pin call.
         */
        public void setPin_code(String pin_code) {
            this.pin_code = pin_code;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getVehicle_name() {
            return vehicle_name;
        }

        public void setVehicle_name(String vehicle_name) {
            this.vehicle_name = vehicle_name;
        }

        public String getVehicle_project_name() {
            return vehicle_project_name;
        }

        public void setVehicle_project_name(String vehicle_project_name) {
            this.vehicle_project_name = vehicle_project_name;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * Uses the is prefix because the field is a primitive boolean, which is the JavaBeans
         * pattern for boolean properties; setIf_have_pin is its matching setter.
         */
        public boolean isIf_have_pin() {
            return if_have_pin;
        }

        public void setIf_have_pin(boolean if_have_pin) {
            this.if_have_pin = if_have_pin;
        }

        /**
         * Lists every one of the 32 fields, in an order that differs from the declarations. String
         * values are wrapped in single quotes and if_have_pin is printed bare, so a null string
         * shows as 'null' inside quotes while an empty one shows as ''.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "color_name='" + color_name + '\'' +
                    ", license_no='" + license_no + '\'' +
                    ", vehicle_name='" + vehicle_name + '\'' +
                    ", color='" + color + '\'' +
                    ", model_id='" + model_id + '\'' +
                    ", enger_no='" + enger_no + '\'' +
                    ", card_no='" + card_no + '\'' +
                    ", license_date='" + license_date + '\'' +
                    ", if_have_pin=" + if_have_pin +
                    ", market_id='" + market_id + '\'' +
                    ", photo_url='" + photo_url + '\'' +
                    ", bind_time='" + bind_time + '\'' +
                    ", vin='" + vin + '\'' +
                    ", id='" + id + '\'' +
                    ", bind_status='" + bind_status + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", contact_mobile='" + contact_mobile + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    ", contact_id='" + contact_id + '\'' +
                    ", contact_name='" + contact_name + '\'' +
                    ", package_id='" + package_id + '\'' +
                    ", card_type='" + card_type + '\'' +
                    ", photo_id='" + photo_id + '\'' +
                    ", oem_code='" + oem_code + '\'' +
                    ", material_code='" + material_code + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", model_name='" + model_name + '\'' +
                    ", market_name='" + market_name + '\'' +
                    ", pin_code='" + pin_code + '\'' +
                    ", brand_id='" + brand_id + '\'' +
                    ", name='" + name + '\'' +
                    ", vehicle_project_name='" + vehicle_project_name + '\'' +
                    '}';
        }
    }
}
