/*
 * Describes the payload of a Bluetooth key-list response, a List of DataBean records, one per key.
 * DataBean is a plain holder: each field has its own getter and setter, and no method links one
 * field to another. Key times are held as long values and key_reference as an int.
 * BluetoothKeyResponseBean.BluetoothKeyData holds these as strings, so moving data between the two
 * beans needs explicit conversion.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.List;

public class BluetoothKeyListResponseBean extends BaseResponseBean<List<BluetoothKeyListResponseBean.DataBean>> {

    /**
     * Implements Serializable so a record can go through Java serialization; every field is a
     * primitive or a String, so nothing nested has to be serializable too.
     */
    public static class DataBean implements Serializable, IKeepBean {
        private String aes_key;
        /**
         * enable and is_enable are two independent flags with their own accessors; nothing here
         * keeps them in step, so a record can carry different values in each.
         */
        private boolean enable;
        private boolean if_remote_control_park;
        private boolean is_enable;
        /**
         * Unset time fields stay at 0, and no check here ensures key_end_time is later than
         * key_start_time.
         */
        private long key_end_time;
        private int key_privilege;
        /**
         * Held as an int here but as a String in BluetoothKeyData, so copying between the two
         * needs parsing or formatting.
         */
        private int key_reference;
        private long key_start_time;
        private String license_no;
        private String mobile;
        private String owner_mobile;
        private String owner_name;
        private String secret_key;
        private int status;
        private String tbox_mac;
        private String user_name;
        private String vin;

        public String getAes_key() {
            return aes_key;
        }

        public long getKey_end_time() {
            return key_end_time;
        }

        public int getKey_privilege() {
            return key_privilege;
        }

        public int getKey_reference() {
            return key_reference;
        }

        public long getKey_start_time() {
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

        /**
         * Boolean accessors use the is prefix, so the field is_enable ends up as isIs_enable and
         * setIs_enable.
         */
        public boolean isEnable() {
            return enable;
        }

        public boolean isIf_remote_control_park() {
            return if_remote_control_park;
        }

        public boolean isIs_enable() {
            return is_enable;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setIf_remote_control_park(boolean if_remote_control_park) {
            this.if_remote_control_park = if_remote_control_park;
        }

        public void setIs_enable(boolean is_enable) {
            this.is_enable = is_enable;
        }

        public void setKey_end_time(long key_end_time) {
            this.key_end_time = key_end_time;
        }

        public void setKey_privilege(int key_privilege) {
            this.key_privilege = key_privilege;
        }

        public void setKey_reference(int key_reference) {
            this.key_reference = key_reference;
        }

        public void setKey_start_time(long key_start_time) {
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
            // Each field goes on its own line, and the output starts with a newline, so a list of
            // records prints one field per line with a break between records; key_privilege and
            // mobile come last, not in declaration order.
            return "\nDataBean{" +
                    "\naes_key='" + aes_key +
                    "\nenable=" + enable +
                    "\nif_remote_control_park=" + if_remote_control_park +
                    "\nis_enable=" + is_enable +
                    "\nkey_end_time=" + key_end_time +
                    "\nkey_reference=" + key_reference +
                    "\nkey_start_time=" + key_start_time +
                    "\nlicense_no='" + license_no +
                    "\nowner_mobile='" + owner_mobile +
                    "\nowner_name='" + owner_name +
                    "\nsecret_key='" + secret_key +
                    "\nstatus=" + status +
                    "\ntbox_mac='" + tbox_mac +
                    "\nuser_name='" + user_name +
                    "\nvin='" + vin +
                    "\nkey_privilege=" + key_privilege +
                    "\nmobile='" + mobile +
                    "\n}";
        }
    }
}
