/*
 * Models the refund of one order: its status code, amount, refund number, cancel time, reason and
 * description, read from the data key of the reply. refundStatus is kept as the int sent, with no
 * check against the three codes named on it. cancelDate stays a raw long.
 */
package com.welreria.pickupcar.bean.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getRefundDetail.
 */
public class RefundDetailResponseBean {

    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public static class DataBean {

        /**
         * 0 applied, 1 refunding, 2 refunded
         */
        private int refundStatus;
        private double amount;
        private String refundNo;
        private long cancelDate;
        private String reason;
        private String description;

        public int getRefundStatus() {
            return refundStatus;
        }

        public double getAmount() {
            return amount;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public long getCancelDate() {
            return cancelDate;
        }

        public String getReason() {
            return reason;
        }

        public String getDescription() {
            return description;
        }
    }
}
