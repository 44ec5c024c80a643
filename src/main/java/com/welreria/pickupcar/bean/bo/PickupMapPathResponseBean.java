/*
 * Models the getDriverPosition reply: a text, the driver's phone and three positions, which are
 * the driver's current one, arrivePos and finishPos. Each position is a PosBean with numeric
 * latitude and longitude. A position the reply leaves out stays null, so check each one before
 * drawing it.
 */
package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getDriverPosition: the driver's position and the two ends of the trip.
 */
public class PickupMapPathResponseBean {

    /**
     * The annotation maps the JSON key data onto the field dataX.
     */
    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean {

        private String content;
        private String driverPhone;
        private PosBean currentPos;
        private PosBean arrivePos;
        private PosBean finishPos;

        public String getContent() {
            return content;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public PosBean getCurrentPos() {
            return currentPos;
        }

        public PosBean getArrivePos() {
            return arrivePos;
        }

        public PosBean getFinishPos() {
            return finishPos;
        }
    }

    public static class PosBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
