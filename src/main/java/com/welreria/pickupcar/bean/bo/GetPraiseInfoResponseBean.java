package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getPraiseInfo: the rating the user gave a pickup order.
 */
public class GetPraiseInfoResponseBean {

    @SerializedName("data")
    private DataBeanX dataX;

    public DataBeanX getDataX() {
        return dataX;
    }

    public static class DataBeanX {

        /**
         * 1 pick up the car, 2 deliver it
         */
        private int orderType;
        private float attitude;
        private float speed;
        private String content;

        public int getOrderType() {
            return orderType;
        }

        public float getAttitude() {
            return attitude;
        }

        public float getSpeed() {
            return speed;
        }

        public String getContent() {
            return content;
        }
    }
}
