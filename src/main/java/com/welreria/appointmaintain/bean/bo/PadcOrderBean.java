/*
 * Holds order identifiers and statuses and moves them between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must write and read the eight fields in the same order.
 * CREATOR is how the platform rebuilds an instance from a Parcel.
 */
package com.welreria.appointmaintain.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class PadcOrderBean implements Parcelable {

    private String maintenanceBookingOrderId;
    private int getOrderStatus;
    private String getOrderId;
    private String getOrderUid;
    private String sendOrderId;
    private int isWhole;
    private int sendOrderStatus;
    private String sendOrderUid;

    /**
     * Reads in exactly the order writeToParcel writes: String, int, String, String, String, int,
     * int, String. Adding, removing or reordering a field on only one side shifts every later read
     * and yields wrong values.
     */
    protected PadcOrderBean(Parcel in) {
        maintenanceBookingOrderId = in.readString();
        getOrderStatus = in.readInt();
        getOrderId = in.readString();
        getOrderUid = in.readString();
        sendOrderId = in.readString();
        isWhole = in.readInt();
        sendOrderStatus = in.readInt();
        sendOrderUid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so unset ids survive a
        // round trip unchanged.
        dest.writeString(maintenanceBookingOrderId);
        dest.writeInt(getOrderStatus);
        dest.writeString(getOrderId);
        dest.writeString(getOrderUid);
        dest.writeString(sendOrderId);
        dest.writeInt(isWhole);
        dest.writeInt(sendOrderStatus);
        dest.writeString(sendOrderUid);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<PadcOrderBean> CREATOR = new Creator<PadcOrderBean>() {
        @Override
        public PadcOrderBean createFromParcel(Parcel in) {
            return new PadcOrderBean(in);
        }

        @Override
        public PadcOrderBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new PadcOrderBean[size];
        }
    };

    /**
     * sendOrderUid and getOrderUid have getters but no setters. They are assigned only in the
     * Parcel constructor.
     */
    public String getSendOrderUid() {
        return sendOrderUid;
    }

    public String getGetOrderUid() {
        return getOrderUid;
    }

    public String getMaintenanceBookingOrderId() {
        return maintenanceBookingOrderId;
    }

    public void setMaintenanceBookingOrderId(String maintenanceBookingOrderId) {
        this.maintenanceBookingOrderId = maintenanceBookingOrderId;
    }

    public int getGetOrderStatus() {
        return getOrderStatus;
    }

    public void setGetOrderStatus(int getOrderStatus) {
        this.getOrderStatus = getOrderStatus;
    }

    public String getGetOrderId() {
        return getOrderId;
    }

    public void setGetOrderId(String getOrderId) {
        this.getOrderId = getOrderId;
    }


    public String getSendOrderId() {
        return sendOrderId;
    }

    public void setSendOrderId(String sendOrderId) {
        this.sendOrderId = sendOrderId;
    }


    public int getIsWhole() {
        return isWhole;
    }

    public void setIsWhole(int isWhole) {
        this.isWhole = isWhole;
    }

    public int getSendOrderStatus() {
        return sendOrderStatus;
    }

    public void setSendOrderStatus(int sendOrderStatus) {
        this.sendOrderStatus = sendOrderStatus;
    }

    /**
     * Leaves every string null and every int 0, and such an instance can still be written to a
     * Parcel.
     */
    public PadcOrderBean() {
    }
}
