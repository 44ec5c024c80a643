/*
 * Full vehicle record returned for the PIN code lookup, held as a DataBean in the inherited data
 * slot. DataBean has only field-for-field getters and setters, with no validation or conversion,
 * so every value is exactly what was stored. Its fields are of three kinds. Long, int and boolean
 * primitives read as 0 or false when never set. String fields can be used as they are. Object
 * fields have a runtime type decided by whatever fills them.
 */
package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class PinCodeResp extends BaseResponseBean<PinCodeResp.DataBean> {


    /**
     * Every accessor pairs with its field under the same snake_case name, including enger_no, and
     * the boolean uses an is prefix (isIf_have_pin).
     */
    public static class DataBean implements IKeepBean {

        /**
         * bind_time, license_date and create_date are longs with no unit or conversion applied
         * here. One that is never set is 0, not null, so a missing value cannot be told from a
         * real 0 using this bean alone.
         */
        private long bind_time;
        /**
         * The contact_ fields are typed Object, so callers get no compile-time type and must check
         * with instanceof or cast before use; a wrong cast throws ClassCastException at the call
         * site, not here.
         */
        private Object contact_id;
        private Object contact_name;
        private Object contact_mobile;
        /**
         * id and user_id are primitive longs, so both read as 0 until set.
         */
        private long id;
        private long user_id;
        /**
         * card_type, card_no and name are Object here, although BindVehicleResponseBean types them
         * as int and String. Their values cannot be passed straight to code expecting those types
         * without a cast or conversion.
         */
        private Object card_type;
        private Object card_no;
        private Object name;
        private Object market_id;
        private Object market_name;
        /**
         * vin, enger_no, license_no and pin_code are String fields a caller can use directly
         * without casting.
         */
        private String vin;
        private String enger_no;
        private String license_no;
        private String pin_code;
        private Object model_name;
        private Object vehicle_project_name;
        private String vehicle_name;
        private Object brand_name;
        /**
         * brand_id and model_id are numeric longs while brand_name and model_name are Object, so
         * the ids are usable as numbers but the names need a type check first.
         */
        private long brand_id;
        private long model_id;
        private Object oem_code;
        private String material_code;
        private Object photo_id;
        private Object photo_url;
        /**
         * bind_status is an int, unlike the bing_status String in CheckVehicleResp, so status
         * values compared across the two beans need converting.
         */
        private int bind_status;
        private long license_date;
        private Object color_name;
        /**
         * if_have_pin is a primitive boolean and package_id a long: false and 0 when never set.
         */
        private boolean if_have_pin;
        private long package_id;
        private long create_date;
        /**
         * color is Object, held next to color_name with no link enforced between the two.
         */
        private Object color;

        public long getBind_time() {
            return bind_time;
        }

        public void setBind_time(long bind_time) {
            this.bind_time = bind_time;
        }

        public Object getContact_id() {
            return contact_id;
        }

        public void setContact_id(Object contact_id) {
            this.contact_id = contact_id;
        }

        public Object getContact_name() {
            return contact_name;
        }

        public void setContact_name(Object contact_name) {
            this.contact_name = contact_name;
        }

        public Object getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(Object contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public Object getCard_type() {
            return card_type;
        }

        public void setCard_type(Object card_type) {
            this.card_type = card_type;
        }

        public Object getCard_no() {
            return card_no;
        }

        public void setCard_no(Object card_no) {
            this.card_no = card_no;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getMarket_id() {
            return market_id;
        }

        public void setMarket_id(Object market_id) {
            this.market_id = market_id;
        }

        public Object getMarket_name() {
            return market_name;
        }

        public void setMarket_name(Object market_name) {
            this.market_name = market_name;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getEnger_no() {
            return enger_no;
        }

        public void setEnger_no(String enger_no) {
            this.enger_no = enger_no;
        }

        public String getLicense_no() {
            return license_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public String getPin_code() {
            return pin_code;
        }

        public void setPin_code(String pin_code) {
            this.pin_code = pin_code;
        }

        public Object getModel_name() {
            return model_name;
        }

        public void setModel_name(Object model_name) {
            this.model_name = model_name;
        }

        public Object getVehicle_project_name() {
            return vehicle_project_name;
        }

        public void setVehicle_project_name(Object vehicle_project_name) {
            this.vehicle_project_name = vehicle_project_name;
        }

        public String getVehicle_name() {
            return vehicle_name;
        }

        public void setVehicle_name(String vehicle_name) {
            this.vehicle_name = vehicle_name;
        }

        public Object getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(Object brand_name) {
            this.brand_name = brand_name;
        }

        public long getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(long brand_id) {
            this.brand_id = brand_id;
        }

        public long getModel_id() {
            return model_id;
        }

        public void setModel_id(long model_id) {
            this.model_id = model_id;
        }

        public Object getOem_code() {
            return oem_code;
        }

        public void setOem_code(Object oem_code) {
            this.oem_code = oem_code;
        }

        public String getMaterial_code() {
            return material_code;
        }

        public void setMaterial_code(String material_code) {
            this.material_code = material_code;
        }

        public Object getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(Object photo_id) {
            this.photo_id = photo_id;
        }

        public Object getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(Object photo_url) {
            this.photo_url = photo_url;
        }

        public int getBind_status() {
            return bind_status;
        }

        public void setBind_status(int bind_status) {
            this.bind_status = bind_status;
        }

        public long getLicense_date() {
            return license_date;
        }

        public void setLicense_date(long license_date) {
            this.license_date = license_date;
        }

        public Object getColor_name() {
            return color_name;
        }

        public void setColor_name(Object color_name) {
            this.color_name = color_name;
        }

        public boolean isIf_have_pin() {
            return if_have_pin;
        }

        public void setIf_have_pin(boolean if_have_pin) {
            this.if_have_pin = if_have_pin;
        }

        public long getPackage_id() {
            return package_id;
        }

        public void setPackage_id(long package_id) {
            this.package_id = package_id;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public Object getColor() {
            return color;
        }

        public void setColor(Object color) {
            this.color = color;
        }

    }
}
