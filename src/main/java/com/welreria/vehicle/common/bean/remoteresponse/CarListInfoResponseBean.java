/*
 * Models the JSON reply that lists the vehicles bound to the user. The inherited data field holds
 * a DataBean, and its single list holds one CarInfoDetail per vehicle. Both nested types are
 * Serializable, so parsed entries can be put into Intents or Bundles, and Gson fills their fields
 * directly. CarInfoDetail bases identity on the VIN alone, ignoring case, so List.contains,
 * indexOf, remove and hash-based sets treat two entries for the same VIN as one even when their
 * other fields differ.
 */
package com.welreria.vehicle.common.bean.remoteresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 获取用户车辆绑定列表的请求 Response 实体类
 */
public class CarListInfoResponseBean extends BaseResponseBean<CarListInfoResponseBean.DataBean> {
    public static class DataBean implements Serializable, IKeepBean {
        /**
         * Under Gson's default naming, the JSON key is the field name itself,
         * bound_vin_list_roewe, not the bound_vin_list implied by the accessors; renaming the
         * field changes which key is read.
         */
        private List<CarInfoDetail> bound_vin_list_roewe;

        /**
         * Returns the stored list itself, so it is null when the key is absent and callers must
         * check before iterating.
         */
        public List<CarInfoDetail> getBound_vin_list() {
            return bound_vin_list_roewe;
        }

        public void setBound_vin_list(List<CarInfoDetail> bound_vin_list) {
            this.bound_vin_list_roewe = bound_vin_list;
        }

        @Override
        public String toString() {
            // Prints the list under the accessors' name rather than the field's key.
            return "DataBean{" +
                    "bound_vin_list=" + bound_vin_list_roewe +
                    "}";
        }
    }

    /**
     * One bound vehicle. Missing JSON keys leave fields at Java defaults: null for strings and the
     * list, 0 for realname_status and order, and false for the two boolean flags.
     */
    public static class CarInfoDetail implements Serializable, IKeepBean {
        /**
         * 车牌号
         */
        private String vehicle_no;
        /**
         * 车辆名称
         */
        private String model_name;
        /**
         * vin
         */
        private String vin;
        /**
         * 车辆车型编号
         */
        private String vehicle_project_code;
        /**
         * 车辆关系
         */
        private String relation;
        /**
         * 实名认证状态
         */
        private int realname_status;
        /**
         * 是否有 PIN 码
         */
        private boolean vehicle_pin_code_flag;
        /**
         * 车辆序号
         */
        private int order;
        /**
         * 车辆关系列表
         */
        private List<Integer> relation_list;
        /**
         * 车系名字
         */
        private String series_name;
        /**
         * 里程数
         */
        private String mileage;
        /**
         * 热线电话号码
         */
        @com.google.gson.annotations.SerializedName("phone_number")
        private String hotLine;
        /**
         * 是否实名认证
         */
        private boolean whether_real_name_authentication;
        /**
         * BYOD 显示类型
         */
        @SerializedName("byod_show_type")
        private String byodShowType;
        /**
         * BYOD 版本
         */
        @SerializedName("byod_version")
        private String byodVersion;

        /**
         * Read from the byod_show_type key set by the annotation, not from the field name.
         */
        public String getByodShowType() {
            return byodShowType;
        }

        public void setByodShowType(String byodShowType) {
            this.byodShowType = byodShowType;
        }

        /**
         * Read from the byod_version key set by the annotation.
         */
        public String getByodVersion() {
            return byodVersion;
        }

        public void setByodVersion(String byodVersion) {
            this.byodVersion = byodVersion;
        }

        public String getVehicle_no() {
            return vehicle_no;
        }

        public void setVehicle_no(String vehicle_no) {
            this.vehicle_no = vehicle_no;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getVehicle_project_code() {
            return vehicle_project_code;
        }

        public void setVehicle_project_code(String vehicle_project_code) {
            this.vehicle_project_code = vehicle_project_code;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        /**
         * realname_status and whether_real_name_authentication come from separate keys; nothing in
         * this class keeps them in step.
         */
        public int getRealname_status() {
            return realname_status;
        }

        public void setRealname_status(int realname_status) {
            this.realname_status = realname_status;
        }

        public boolean isVehicle_pin_code_flag() {
            return vehicle_pin_code_flag;
        }

        public void setVehicle_pin_code_flag(boolean vehicle_pin_code_flag) {
            this.vehicle_pin_code_flag = vehicle_pin_code_flag;
        }

        /**
         * Gives 0 both when the server sends 0 and when the key is missing.
         */
        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * Null when the key is missing, so check before reading elements.
         */
        public List<Integer> getRelation_list() {
            return relation_list;
        }

        public void setRelation_list(List<Integer> relation_list) {
            this.relation_list = relation_list;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        /**
         * Mileage is kept as the string the server sends; nothing here parses it.
         */
        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        /**
         * Filled from the phone_number key, not from a hotLine key.
         */
        public String getHotLine() {
            return hotLine;
        }

        public void setHotLine(String hotLine) {
            this.hotLine = hotLine;
        }

        public boolean isWhether_real_name_authentication() {
            return whether_real_name_authentication;
        }

        public void setWhether_real_name_authentication(boolean whether_real_name_authentication) {
            this.whether_real_name_authentication = whether_real_name_authentication;
        }

        @Override
        public String toString() {
            return "CarInfoDetail{" +
                    "vehicle_no='" + vehicle_no + '\'' +
                    ", model_name='" + model_name + '\'' +
                    ", vin='" + vin + '\'' +
                    ", relation='" + relation + '\'' +
                    ", realname_status=" + realname_status +
                    ", vehicle_pin_code_flag=" + vehicle_pin_code_flag +
                    ", order=" + order +
                    ", relation_list=" + relation_list +
                    ", series_name='" + series_name + '\'' +
                    ", vehicle_project_code='" + vehicle_project_code + '\'' +
                    ", mileage='" + mileage + '\'' +
                    ", hotLine='" + hotLine + '\'' +
                    ", whether_real_name_authentication=" + whether_real_name_authentication +
                    '}';
        }

        /**
         * Example: "abc1" and "ABC1" both become "ABC1" before hashing, so they share a hash code,
         * which matches equals treating them as equal.
         */
        @Override
        public int hashCode() {
            // Entries with a vin hash by the vin, ignoring case; with a null or empty vin they fall back to the
            // identity hash.
            return TextUtils.isEmpty(vin) ? super.hashCode() : vin.toUpperCase(Locale.ROOT).hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (null == obj) {
                return false;
            } else if (obj instanceof CarInfoDetail) {
                // Equality uses vin alone and ignores case, so "ABC123" equals "abc123" even when
                // plate, order or relation differ. If this vin is null or empty, the result is true
                // only for the same object; if the other is not a CarInfoDetail, the result is false.
                return this == obj || (!TextUtils.isEmpty(this.vin) && this.vin.equalsIgnoreCase(((CarInfoDetail) obj).vin));
            }
            return false;
        }
    }

    @Override
    public String toString() {
        // data is inherited from BaseResponseBean and prints through DataBean.toString.
        return "CarListInfoResponseBean{" +
                "data=" + data +
                "}";
    }
}
