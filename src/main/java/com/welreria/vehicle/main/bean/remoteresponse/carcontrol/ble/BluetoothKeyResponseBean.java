/*
 * Describes the payload of a Bluetooth key response, an ArrayList of BluetoothKeyData records.
 * Each record is a plain holder with a getter and setter per field and no logic between them. Key
 * times and key_reference are strings here, not the long and int of
 * BluetoothKeyListResponseBean.DataBean. This record adds real_name and has no aes_key or
 * if_remote_control_park field.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.ArrayList;

public class BluetoothKeyResponseBean extends BaseResponseBean<ArrayList<BluetoothKeyResponseBean.BluetoothKeyData>> {

    /**
     * A single shared instance with nothing set, which callers can pass around or compare by
     * reference instead of using null; every use of NULL refers to this same object.
     */
    public static final BluetoothKeyResponseBean NULL = new BluetoothKeyResponseBean();

    /**
     * Serializable with only primitive and String fields, so the whole record can go through Java
     * serialization without further changes.
     */
    public static class BluetoothKeyData implements Serializable, IKeepBean {

        private boolean enable;
        private boolean is_enable;
        /**
         * Times are strings here, so comparing them as text does not order them numerically unless
         * they share a fixed format; parse them before doing any time arithmetic.
         */
        private String key_end_time;
        private int key_privilege;
        private String key_reference;
        private String key_start_time;
        private String license_no;
        private String mobile;
        private String owner_mobile;
        private String owner_name;
        /**
         * real_name exists only in this record type; the list bean has no such field.
         */
        private String real_name;
        private String secret_key;
        private int status;
        private String tbox_mac;
        private String user_name;
        private String vin;

        /**
         * Boolean getters use the get prefix here, as getEnable and getIs_enable, unlike isEnable
         * and isIs_enable in the list bean.
         */
        public boolean getEnable() {
            return enable;
        }

        public boolean getIs_enable() {
            return is_enable;
        }

        public String getKey_end_time() {
            return key_end_time;
        }

        public int getKey_privilege() {
            return key_privilege;
        }

        public String getKey_reference() {
            return key_reference;
        }

        public String getKey_start_time() {
            return key_start_time;
        }

        public String getLicense_no() {
            return license_no;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOwner_mobile() {
            return owner_mobile;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getSecret_key() {
            return secret_key;
        }

        public int getStatus() {
            return status;
        }

        public String getTbox_mac() {
            return tbox_mac;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVin() {
            return vin;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setIs_enable(boolean is_enable) {
            this.is_enable = is_enable;
        }

        public void setKey_end_time(String key_end_time) {
            this.key_end_time = key_end_time;
        }

        public void setKey_privilege(int key_privilege) {
            this.key_privilege = key_privilege;
        }

        public void setKey_reference(String key_reference) {
            this.key_reference = key_reference;
        }

        public void setKey_start_time(String key_start_time) {
            this.key_start_time = key_start_time;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOwner_mobile(String owner_mobile) {
            this.owner_mobile = owner_mobile;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setSecret_key(String secret_key) {
            this.secret_key = secret_key;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTbox_mac(String tbox_mac) {
            this.tbox_mac = tbox_mac;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        @Override
        public String toString() {
            // Prints all sixteen fields on one line in an order that differs from declaration
            // order; string fields other than key_reference are wrapped in single quotes.
            return "BluetoothKeyData{" +
                    "key_privilege=" + key_privilege +
                    ", enable=" + enable +
                    ", key_start_time='" + key_start_time + '\'' +
                    ", vin='" + vin + '\'' +
                    ", key_reference=" + key_reference +
                    ", secret_key='" + secret_key + '\'' +
                    ", key_end_time='" + key_end_time + '\'' +
                    ", is_enable=" + is_enable +
                    ", real_name='" + real_name + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", tbox_mac='" + tbox_mac + '\'' +
                    ", license_no='" + license_no + '\'' +
                    ", status=" + status +
                    ", owner_mobile='" + owner_mobile + '\'' +
                    ", owner_name='" + owner_name + '\'' +
                    '}';
        }
    }
}
