/*
 * Typed response for one vehicle's record, with much the same fields as CarDetailInfoResponseBean
 * but typed differently: status and type codes are ints, most ids and both times are longs, five
 * fields are plain Object, and it adds a relation string. DataBean only stores and returns values
 * through get, set and is accessors, and NULL is one shared response built with the default
 * constructor.
 */
package com.welreria.vehicle.main.bean.remoteresponse.lovecar;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class FindVehicleInfoResponseBean extends BaseResponseBean<FindVehicleInfoResponseBean.DataBean> {


    /**
     * Created once when the class loads and shared by every caller that reads NULL; since all of
     * them hold the same object, any state set on it would be seen by each of them.
     */
    public static final FindVehicleInfoResponseBean NULL = new FindVehicleInfoResponseBean();

    /**
     * Payload bean. Primitive fields default to 0 or false, so a bind_status, id or bind_time of
     * 0, or an if_have_pin of false, cannot be told apart from a value never set. Object and
     * String fields start as null.
     */
    public static class DataBean implements Serializable, IKeepBean {

        /**
         * bind_status is an int here, so it can be compared with ==, unlike the string status in
         * CarDetailInfoResponseBean.DataBean.
         */
        private int bind_status;
        /**
         * bind_time and create_date are longs with no unit fixed in this class; an unset one reads
         * 0, which is not a time the sender supplied.
         */
        private long bind_time;
        private long brand_id;
        private String brand_name;
        private String card_no;
        /**
         * card_type is an int code; this class gives no meaning to its values.
         */
        private int card_type;
        private String color;
        private String color_name;
        /**
         * contact_id is a long while contact_mobile and contact_name stay strings.
         */
        private long contact_id;
        private String contact_mobile;
        private String contact_name;
        private long create_date;
        private String enger_no;
        private long id;
        /**
         * license_date, market_id, photo_id, photo_url and vehicle_name are typed as Object, so
         * their getters give no compile-time type; callers need an instanceof check before any
         * cast, since a wrong cast throws ClassCastException, and each may be null.
         */
        private Object license_date;
        private String license_no;
        private Object market_id;
        private String market_name;
        private String material_code;
        private long model_id;
        private String model_name;
        private String name;
        private String oem_code;
        private long package_id;
        private Object photo_id;
        private Object photo_url;
        private String pin_code;
        /**
         * relation appears only in this bean, not in CarDetailInfoResponseBean.DataBean; it is a
         * plain string with no fixed set of values here.
         */
        private String relation;
        /**
         * user_id, like model_id, brand_id and package_id, is a long that reads 0 when not set.
         */
        private long user_id;
        private Object vehicle_name;
        private String vehicle_project_name;
        private String vin;
        private boolean if_have_pin;

        public int getBind_status() {
            return bind_status;
        }

        public void setBind_status(int bind_status) {
            this.bind_status = bind_status;
        }

        public long getBind_time() {
            return bind_time;
        }

        public void setBind_time(long bind_time) {
            this.bind_time = bind_time;
        }

        public long getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(long brand_id) {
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

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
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

        public long getContact_id() {
            return contact_id;
        }

        public void setContact_id(long contact_id) {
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

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public String getEnger_no() {
            return enger_no;
        }

        public void setEnger_no(String enger_no) {
            this.enger_no = enger_no;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Returns whatever object was last passed to setLicense_date, or null if none was.
         */
        public Object getLicense_date() {
            return license_date;
        }

        /**
         * Accepts any object, null included, and stores it with no conversion or type check.
         */
        public void setLicense_date(Object license_date) {
            this.license_date = license_date;
        }

        public String getLicense_no() {
            return license_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public Object getMarket_id() {
            return market_id;
        }

        public void setMarket_id(Object market_id) {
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

        public long getModel_id() {
            return model_id;
        }

        public void setModel_id(long model_id) {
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

        public long getPackage_id() {
            return package_id;
        }

        public void setPackage_id(long package_id) {
            this.package_id = package_id;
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

        /**
         * Stores any object as the photo URL; nothing here requires it to be a String.
         */
        public void setPhoto_url(Object photo_url) {
            this.photo_url = photo_url;
        }

        public String getPin_code() {
            return pin_code;
        }

        public void setPin_code(String pin_code) {
            this.pin_code = pin_code;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored Object; the vehicle name is not typed as String here, unlike in
         * CarDetailInfoResponseBean.DataBean.
         */
        public Object getVehicle_name() {
            return vehicle_name;
        }

        public void setVehicle_name(Object vehicle_name) {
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
         * Boolean getter with the is prefix, the JavaBeans pattern for primitive booleans;
         * setIf_have_pin writes the same field.
         */
        public boolean isIf_have_pin() {
            return if_have_pin;
        }

        public void setIf_have_pin(boolean if_have_pin) {
            this.if_have_pin = if_have_pin;
        }
    }
}
