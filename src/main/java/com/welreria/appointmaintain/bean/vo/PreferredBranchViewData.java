/*
 * Carries one branch's display data (name, address, phone, distance, coordinates, code, location,
 * hours and list metadata) and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order. CREATOR is the entry point the platform calls to rebuild instances.
 * Getters and setters only store and return fields; nothing is validated or derived.
 */
package com.welreria.appointmaintain.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferredBranchViewData implements Parcelable {

    private String branchName;
    private String branchAddress;
    private String branchCall;
    /**
     * Stored exactly as given by setDistance; no unit conversion or computation happens in this
     * class.
     */
    private double distance;
    private double preLat;
    private double preLng;
    private String branchCode;
    private String branchLocation;
    private String businessHour;
    private boolean blS;
    /**
     * Kept as an int rather than a boolean, so any integer value survives the parcel round trip
     * unchanged.
     */
    private int isLast;
    /**
     * Held as a String, not a number, so callers must parse it before doing arithmetic with it.
     */
    private String totalCount;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }

    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public String getBranchCall() {
        return branchCall;
    }

    public void setBranchCall(String branchCall) {
        this.branchCall = branchCall;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getPreLat() {
        return preLat;
    }

    public void setPreLat(double preLat) {
        this.preLat = preLat;
    }

    public double getPreLng() {
        return preLng;
    }

    public void setPreLng(double preLng) {
        this.preLng = preLng;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchLocation() {
        return branchLocation;
    }

    public void setBranchLocation(String branchLocation) {
        this.branchLocation = branchLocation;
    }


    public PreferredBranchViewData() {
    }



    /**
     * Reads fields in the same sequence writeToParcel writes them. Parcel carries no field names,
     * so adding, removing or reordering a field here without the same change in writeToParcel
     * shifts every later read onto the wrong bytes.
     */
    protected PreferredBranchViewData(Parcel in) {
        this.branchName = in.readString();
        this.branchAddress = in.readString();
        this.branchCall = in.readString();
        this.distance = in.readDouble();
        this.preLat = in.readDouble();
        this.preLng = in.readDouble();
        this.branchCode = in.readString();
        this.branchLocation = in.readString();
        this.businessHour = in.readString();
        // The flag travels as a single byte: writeToParcel sends 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        this.blS = in.readByte() != 0;
        this.isLast = in.readInt();
        this.totalCount = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which matches the fields written, all
        // of them strings or primitives.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.branchName);
        dest.writeString(this.branchAddress);
        dest.writeString(this.branchCall);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.preLat);
        dest.writeDouble(this.preLng);
        dest.writeString(this.branchCode);
        dest.writeString(this.branchLocation);
        dest.writeString(this.businessHour);
        dest.writeByte((byte) (this.blS ? 1 : 0));
        dest.writeInt(this.isLast);
        dest.writeString(this.totalCount);
    }

    /**
     * Android looks this field up by its exact name CREATOR when unparceling. createFromParcel
     * delegates to the protected constructor, and newArray allocates an array of null slots of the
     * requested size.
     */
    public static final Parcelable.Creator<PreferredBranchViewData> CREATOR = new Parcelable.Creator<PreferredBranchViewData>() {
        @Override
        public PreferredBranchViewData createFromParcel(Parcel source) {
            return new PreferredBranchViewData(source);
        }

        @Override
        public PreferredBranchViewData[] newArray(int size) {
            return new PreferredBranchViewData[size];
        }
    };
}
