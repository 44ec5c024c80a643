/*
 * Describes one selectable part or service item, with its price, currency, quantities and
 * selection state. It can be passed between Android components because it is Parcelable. The
 * Parcel constructor reads fields in exactly the order that writeToParcel writes them, and the
 * platform reaches that constructor through CREATOR. isChecked, count and defaultCount are public,
 * so they can be changed directly as well as through their setters. getDosage is the only accessor
 * that returns something other than the stored value.
 */
package com.welreria.appointmaintain.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     @desc   : 零件信息
 * </pre>
 */
public class PartsViewData implements Parcelable {


    private int selectMust;
    private int maxCount;
    private String serviceDesc;
    private String serviceName;
    private int selectType;
    private String id;
    private String typeName;

    private double price;
    private String currency;

    /**
     * Selection state is kept on the data object itself, and it survives parceling as a single
     * byte.
     */
    public boolean isChecked;
    public int count;
    public int defaultCount;

    /**
     * Holds the raw dosage. A stored 0 means unset, and getDosage reports it as 1.
     */
    private int dosage;
    private int addAllow;
    private double saleMaxPrice;
    private String partPicture;
    private String partRemark;
    private String partCode;
    private String partName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSelectMust() {
        return selectMust;
    }

    public void setSelectMust(int selectMust) {
        this.selectMust = selectMust;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDosage() {
        // Returns 1 when the stored dosage is 0, so an unset dosage reads as one unit. For
        // example, dosage 0 gives 1 and dosage 3 gives 3. A negative value is returned unchanged.
        return dosage == 0 ? 1 : dosage;
    }

    public void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public int getAddAllow() {
        return addAllow;
    }

    public void setAddAllow(int addAllow) {
        this.addAllow = addAllow;
    }

    public double getSaleMaxPrice() {
        return saleMaxPrice;
    }

    public void setSaleMaxPrice(double saleMaxPrice) {
        this.saleMaxPrice = saleMaxPrice;
    }

    public String getPartPicture() {
        return partPicture;
    }

    public void setPartPicture(String partPicture) {
        this.partPicture = partPicture;
    }

    public String getPartRemark() {
        return partRemark;
    }

    public void setPartRemark(String partRemark) {
        this.partRemark = partRemark;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    /**
     * Declaring the Parcel constructor below removes Java's implicit default constructor. This
     * explicit no-argument constructor keeps new PartsViewData() available.
     */
    public PartsViewData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field rather than getDosage(). A stored 0 therefore stays 0 after the
        // round trip and is still reported as 1.
        dest.writeInt(this.dosage);
        dest.writeInt(this.addAllow);
        dest.writeDouble(this.saleMaxPrice);
        dest.writeString(this.partPicture);
        dest.writeString(this.partRemark);
        dest.writeString(this.partCode);
        dest.writeString(this.partName);
        dest.writeString(this.serviceName);
        dest.writeString(this.serviceDesc);
        dest.writeDouble(this.price);
        dest.writeString(this.currency);
        dest.writeInt(this.selectMust);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.selectType);
        dest.writeString(this.id);
        // The boolean goes out as a byte: 1 for true, 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeName);
        dest.writeInt(this.count);
        dest.writeInt(this.defaultCount);
    }

    /**
     * Rebuilds an object by reading values in writeToParcel's order. It is protected, so code
     * outside the package and subclasses must go through CREATOR.
     */
    protected PartsViewData(Parcel in) {
        this.dosage = in.readInt();
        this.addAllow = in.readInt();
        this.saleMaxPrice = in.readDouble();
        this.partPicture = in.readString();
        this.partRemark = in.readString();
        this.partCode = in.readString();
        this.partName = in.readString();
        this.serviceName = in.readString();
        this.serviceDesc = in.readString();
        this.price = in.readDouble();
        this.currency = in.readString();
        this.selectMust = in.readInt();
        this.maxCount = in.readInt();
        this.selectType = in.readInt();
        this.id = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isChecked = in.readByte() != 0;
        this.typeName = in.readString();
        this.count = in.readInt();
        this.defaultCount = in.readInt();
    }

    /**
     * The Parcelable contract requires this static CREATOR field. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<PartsViewData> CREATOR = new Creator<PartsViewData>() {
        @Override
        public PartsViewData createFromParcel(Parcel source) {
            return new PartsViewData(source);
        }

        @Override
        public PartsViewData[] newArray(int size) {
            return new PartsViewData[size];
        }
    };
}
