package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of cancelOrder; the inner "data" carries the id of the refund that the cancel opened.
 */
public class CancelOrderResponseBean {

    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean {

        private String refundId;

        public String getRefundId() {
            return refundId;
        }
    }
}
