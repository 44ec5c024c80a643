package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getOrderCarPic: the car photos of an order as one string.
 */
public class PickupOrderPicResponseBean {

    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean {

        private String allPic;

        public String getAllPic() {
            return allPic;
        }
    }
}
