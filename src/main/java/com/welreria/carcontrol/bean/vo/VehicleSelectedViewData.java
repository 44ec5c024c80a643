package com.welreria.carcontrol.bean.vo;

/**
 * The showroom's selected-car item: the configuration the user picked in the H5 configurator, as
 * saved by FinancialDataManager.
 */
public class VehicleSelectedViewData implements IVehicleMainViewData {

    private String vehicleCode;
    private DataBean data;

    public String getVehicleCode() {
        return vehicleCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Type 1 is the selected-car layout of the showroom list.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public static class DataBean {

        private String vehicleModel;
        private String vehicleConfig;
        private double totalAmount;
        private String imgUrl;
        private String jumpUrl;

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleConfig() {
            return vehicleConfig;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
