/*
 * Holds the IDs and statuses of a maintenance booking's pick-up and send orders, and passes them
 * between Android components as a Parcelable or through Java serialization. The parcel constructor
 * must read the fields in exactly the order and types that writeToParcel writes them, so the two
 * lists have to change together. New objects come either from the no-argument constructor plus
 * setters, or from CREATOR when a parcel is unpacked.
 */
package com.welreria.pickupcar.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 *
 * 派单成功的信息实体
 */
public class PadcOrderBean implements Parcelable, Serializable {
    /**
     * 保养预约订单ID
     */
    private String maintenanceBookingOrderId;
    /**
     * 接车订单状态
     */
    private int getOrderStatus;
    /**
     * 接车订单ID
     */
    private String getOrderId;
    /**
     * 接车订单uid
     */
    private String getOrderUid;
    /**
     * 送车订单ID
     */
    private String sendOrderId;

    /**
     * isWhole and sendOrderStatus are plain ints, so they read 0 until a setter or the parcel
     * constructor assigns them.
     */
    private int isWhole;

    private int sendOrderStatus;

    private String sendOrderUid;



    // 实现Parcelable接口，让这个实体类可以实现传递
    protected PadcOrderBean(Parcel in) {
        // The read order mirrors writeToParcel: a string, an int, three strings, two ints, then a
        // string. Swapping two reads of the same type would not fail, but it would silently put
        // each value into the other's field.
        maintenanceBookingOrderId = in.readString();
        getOrderStatus = in.readInt();
        getOrderId = in.readString();
        getOrderUid = in.readString();
        sendOrderId = in.readString();
        isWhole = in.readInt();
        sendOrderStatus = in.readInt();
        sendOrderUid = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when it unpacks a parcel;
     * createFromParcel only delegates to the protected constructor.
     */
    public static final Creator<PadcOrderBean> CREATOR = new Creator<PadcOrderBean>() {
        //从序列化后的对象中创建原始对象
        @Override
        public PadcOrderBean createFromParcel(Parcel in) {
            return new PadcOrderBean(in);
        }

        // 创建指定长度的原始对象数组
        @Override
        public PadcOrderBean[] newArray(int size) {
            return new PadcOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * 写入需要序列化的对象
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored, and every field is written without any check, including null strings.
        dest.writeString(maintenanceBookingOrderId);
        dest.writeInt(getOrderStatus);
        dest.writeString(getOrderId);
        dest.writeString(getOrderUid);
        dest.writeString(sendOrderId);
        dest.writeInt(isWhole);
        dest.writeInt(sendOrderStatus);
        dest.writeString(sendOrderUid);
    }


    /**
     * The two uid fields have getters but no setters in this class, so apart from unparceling
     * nothing here assigns them.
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
     * Leaves every String null and every int 0.
     */
    public PadcOrderBean() {
    }
}
