/*
 * Describes one selectable service row under a MaintainLevel0ViewData group, with item type 1. It
 * carries a selected flag, a service code, name, item name and description, several int settings
 * for selection and grouping, a maximum sale price, a selected count and a list of PartsViewData.
 * It is Parcelable so that a row, parts included, can be passed as a Parcel, and writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.welreria.appointmaintain.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class MaintainLevel1ViewData implements MultiItemEntity, Parcelable {

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Public and also reachable through isBlSelected and setBlSelected; both paths change the same
     * field.
     */
    public boolean blSelected;

    private String serviceCode;
    private int serviceStatus;
    private String serviceName;
    private String serviceItemName;
    private String desc;
    private int selectCount;
    private int selectType;
    private int groupType;
    private int groupMust;
    private int classify;
    /**
     * saleMaxPrice and selectCountNum are public like blSelected, so callers may write them
     * directly without going through the setters.
     */
    public double saleMaxPrice;
    public int selectCountNum;
    private ArrayList<PartsViewData> parts;

    /**
     * Reads in the write order, which differs from the declaration order: serviceStatus is read
     * after desc, not after serviceCode. Moving a read or a write in only one of the two methods
     * shifts every value that follows.
     */
    protected MaintainLevel1ViewData(Parcel in) {
        blSelected = in.readByte() != 0;
        serviceCode = in.readString();
        serviceName = in.readString();
        serviceItemName = in.readString();
        desc = in.readString();
        serviceStatus = in.readInt();
        selectCount = in.readInt();
        selectType = in.readInt();
        groupType = in.readInt();
        groupMust = in.readInt();
        classify = in.readInt();
        saleMaxPrice = in.readDouble();
        // Builds a new ArrayList of PartsViewData through its CREATOR, matching writeTypedList in
        // writeToParcel. A parts list that was null when written comes back as null.
        parts = in.createTypedArrayList(PartsViewData.CREATOR);
        selectCountNum = in.readInt();
    }

    public static final Creator<MaintainLevel1ViewData> CREATOR = new Creator<MaintainLevel1ViewData>() {
        @Override
        public MaintainLevel1ViewData createFromParcel(Parcel in) {
            return new MaintainLevel1ViewData(in);
        }

        @Override
        public MaintainLevel1ViewData[] newArray(int size) {
            return new MaintainLevel1ViewData[size];
        }
    };

    public boolean isBlSelected() {
        return blSelected;
    }

    public void setBlSelected(boolean blSelected) {
        this.blSelected = blSelected;
    }

    public double getSaleMaxPrice() {
        return saleMaxPrice;
    }

    public void setSaleMaxPrice(double saleMaxPrice) {
        this.saleMaxPrice = saleMaxPrice;
    }

    public int getSelectCountNum() {
        return selectCountNum;
    }

    public void setSelectCountNum(int selectCountNum) {
        this.selectCountNum = selectCountNum;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public ArrayList<PartsViewData> getParts() {
        return parts;
    }

    public void setParts(ArrayList<PartsViewData> parts) {
        this.parts = parts;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupMust() {
        return groupMust;
    }

    public void setGroupMust(int groupMust) {
        this.groupMust = groupMust;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Accessor for the desc field, exposed under the name serviceDesc.
     */
    public String getServiceDesc() {
        return desc;
    }

    public void setServiceDesc(String desc) {
        this.desc = desc;
    }

    /**
     * No-argument constructor for building rows in code: all ints start at 0, strings and parts at
     * null, and blSelected at false.
     */
    public MaintainLevel1ViewData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (blSelected ? 1 : 0));
        dest.writeString(serviceCode);
        dest.writeString(serviceName);
        dest.writeString(serviceItemName);
        dest.writeString(desc);
        dest.writeInt(serviceStatus);
        dest.writeInt(selectCount);
        dest.writeInt(selectType);
        dest.writeInt(groupType);
        dest.writeInt(groupMust);
        dest.writeInt(classify);
        dest.writeDouble(saleMaxPrice);
        // Written between saleMaxPrice and selectCountNum, the same position where the constructor
        // reads it back.
        dest.writeTypedList(parts);
        dest.writeInt(selectCountNum);
    }
}
