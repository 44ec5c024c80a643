/*
 * Reply of binding a vehicle to a driving licence. It holds one record with the VIN, licence
 * photo, both name fields and several numeric codes, exposed through getters only.
 */
package com.welreria.benefits.rwapp.bean.bo;

/**
 * 驾驶证绑定车辆返回
 */
public class RWBenefitsDrivingLicenseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vin;
        private String drivingLicensePhoto;
        /**
         * editRealName and realName are separate fields, each returned as the server sent it.
         */
        private String editRealName;
        private String realName;
        /**
         * matched, vinExistence and brandCode are ints set by the server; any of them missing from
         * the reply reads as 0.
         */
        private int matched;
        private String vehicleModel;
        private int vinExistence;
        private int brandCode;

        public String getVin() {
            return vin;
        }

        public String getDrivingLicensePhoto() {
            return drivingLicensePhoto;
        }

        public String getEditRealName() {
            return editRealName;
        }

        public String getRealName() {
            return realName;
        }

        public int getMatched() {
            return matched;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public int getVinExistence() {
            return vinExistence;
        }

        public int getBrandCode() {
            return brandCode;
        }
    }
}
