/*
 * Carries the maintenance services chosen for a vehicle, namely mileage, VIN, vehicle number and
 * code, total price, service list and code strings, and the level-one items, between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types, because a Parcel stores no field names. Android uses
 * CREATOR to rebuild single instances and arrays from a Parcel.
 */
package com.welreria.appointmaintain.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;

import java.util.ArrayList;

/**
 * @desc: 选择保养的维修服务
 */
public class MaintainServiceEntity implements Parcelable {

    private String mile;
    private String vin;
    private String vehicleNo;
    private String vehicleCode;
    private double totalPrice;
    private String serviceListStr;
    private String serviceCodeStr;
    private ArrayList<MaintainLevel1ViewData> items;

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ArrayList<MaintainLevel1ViewData> getItems() {
        return items;
    }

    public void setItems(ArrayList<MaintainLevel1ViewData> items) {
        this.items = items;
    }

    public String getServiceListStr() {
        return serviceListStr;
    }

    public void setServiceListStr(String serviceListStr) {
        this.serviceListStr = serviceListStr;
    }

    public String getServiceCodeStr() {
        return serviceCodeStr;
    }

    public void setServiceCodeStr(String serviceCodeStr) {
        this.serviceCodeStr = serviceCodeStr;
    }

    /**
     * The empty constructor lets an instance be filled field by field through setters before it is
     * parcelled.
     */
    public MaintainServiceEntity() {
    }

    /**
     * Reads exactly in the order writeToParcel writes: four strings, the double total, two more
     * strings, then the typed list; a field added to only one side, or at a different position,
     * shifts every later read onto the wrong data.
     */
    protected MaintainServiceEntity(Parcel in) {
        mile = in.readString();
        vin = in.readString();
        vehicleNo = in.readString();
        vehicleCode = in.readString();
        totalPrice = in.readDouble();
        serviceListStr = in.readString();
        serviceCodeStr = in.readString();
        // Pairs with writeTypedList and rebuilds each element with MaintainLevel1ViewData.CREATOR;
        // a list written as null comes back as null.
        items = in.createTypedArrayList(MaintainLevel1ViewData.CREATOR);
    }

    public static final Creator<MaintainServiceEntity> CREATOR = new Creator<MaintainServiceEntity>() {
        @Override
        public MaintainServiceEntity createFromParcel(Parcel in) {
            return new MaintainServiceEntity(in);
        }

        @Override
        public MaintainServiceEntity[] newArray(int size) {
            return new MaintainServiceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mile);
        dest.writeString(vin);
        dest.writeString(vehicleNo);
        dest.writeString(vehicleCode);
        dest.writeDouble(totalPrice);
        dest.writeString(serviceListStr);
        dest.writeString(serviceCodeStr);
        // Must stay the last write so it matches the read order in the Parcel constructor.
        dest.writeTypedList(items);
    }
}
