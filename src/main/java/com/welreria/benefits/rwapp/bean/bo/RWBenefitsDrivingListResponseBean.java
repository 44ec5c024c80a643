/*
 * List reply of the vehicles bound to a driving licence. Each entry carries the same fields as the
 * single-binding reply, plus vehicleModelName.
 */
package com.welreria.benefits.rwapp.bean.bo;

import java.util.List;

/**
 * 驾驶证绑定车辆列表返回
 */
public class RWBenefitsDrivingListResponseBean {

    /**
     * Has no initializer, so it stays null unless the parsed reply sets it; check for null before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The int fields brandCode, matched and vinExistence read as 0 when the reply omits them.
         */
        private int brandCode;
        private int matched;
        private String vehicleModel;
        private String vehicleModelName;
        private String vin;
        private String drivingLicensePhoto;
        private int vinExistence;
        private String realName;
        private String editRealName;

        public int getBrandCode() {
            return brandCode;
        }

        public int getMatched() {
            return matched;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public String getVin() {
            return vin;
        }

        public String getDrivingLicensePhoto() {
            return drivingLicensePhoto;
        }

        public int getVinExistence() {
            return vinExistence;
        }

        public String getRealName() {
            return realName;
        }

        public String getEditRealName() {
            return editRealName;
        }
    }
}
