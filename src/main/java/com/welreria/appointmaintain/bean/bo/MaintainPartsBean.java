/*
 * Carries one maintenance part, with its names, codes, prices, selection rules and the user's
 * checked state and count, and passes it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor write and read the same fields in the same order, and CREATOR
 * rebuilds objects from that stream. getDosage is the only getter with logic: it reads an unset
 * dosage as 1.
 */
package com.welreria.appointmaintain.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintainPartsBean implements Parcelable {
  /**
   * count and isChecked are public as well as reachable through accessors, so code can change them
   * directly without going through the setters.
   */
  public int count;
  private String typeName;
  private int addAllow;
  private String itemPartName;
  private String partPicture;
  private String englishName;
  private int dosage;//用量
  private String saleCompany;//生产厂家
  private String saleChannel;//销售渠道
  /**
   * Prices are floats, so a value such as 0.1 is held only approximately, and sums of many prices
   * can drift slightly.
   */
  private float saleMaxPrice;//建议零售价
  private float price;//配件价格
  private String currency;//币种
  private String partRemark;//备注
  private String partCode;//配件代码
  private String partName;//配件名称
  private String desc;
  private String id;
  /**
   * selectMust, maxCount and selectType are only stored. No check in this class stops more than
   * maxCount parts from being checked.
   */
  private int selectMust; //保养配件中是否必选
  private int maxCount;  //最多可选数目
  private int selectType; //只能选一项的类型
  public boolean isChecked;

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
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

  public int getAddAllow() {
    return addAllow;
  }

  public void setAddAllow(int addAllow) {
    this.addAllow = addAllow;
  }

  public String getItemPartName() {
    return itemPartName;
  }

  public void setItemPartName(String itemPartName) {
    this.itemPartName = itemPartName;
  }

  public String getPartPicture() {
    return partPicture;
  }

  public void setPartPicture(String partPicture) {
    this.partPicture = partPicture;
  }

  public String getEnglishName() {
    return englishName;
  }

  public void setEnglishName(String englishName) {
    this.englishName = englishName;
  }

  // 用量未设置时按 1 计
  public int getDosage() {
    // Worked cases: a dosage of 0 returns 1, 3 returns 3, and -2 returns -2 unchanged. The field
    // itself stays 0, and writeToParcel sends that raw 0, so the fallback is applied again on
    // every read after unparceling.
    return dosage == 0 ? 1 : dosage;
  }

  public void setDosage(int dosage) {
    this.dosage = dosage;
  }

  public String getSaleCompany() {
    return saleCompany;
  }

  public void setSaleCompany(String saleCompany) {
    this.saleCompany = saleCompany;
  }

  public String getSaleChannel() {
    return saleChannel;
  }

  public void setSaleChannel(String saleChannel) {
    this.saleChannel = saleChannel;
  }

  public float getSaleMaxPrice() {
    return saleMaxPrice;
  }

  public void setSaleMaxPrice(float saleMaxPrice) {
    this.saleMaxPrice = saleMaxPrice;
  }

  public float getPrice() {
    return price;
  }

  public void setPrice(float price) {
    this.price = price;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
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

  public int getSelectType() {
    return selectType;
  }

  public void setSelectType(int selectType) {
    this.selectType = selectType;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  /**
   * Android locates a Parcelable's factory through this static CREATOR field. newArray only
   * allocates an array of nulls of the requested size.
   */
  public static final Creator<MaintainPartsBean> CREATOR = new Creator<MaintainPartsBean>() {
    @Override
    public MaintainPartsBean createFromParcel(
        Parcel in) {
      return new MaintainPartsBean(in);
    }

    @Override
    public MaintainPartsBean[] newArray(int size) {
      return new MaintainPartsBean[size];
    }
  };

  /**
   * This is the only declared constructor, so Java adds no no-argument one and instances here are
   * built from a Parcel. Values must be read in exactly the order writeToParcel writes them,
   * because a Parcel holds values by position, not by name; swapping two reads mixes up values or
   * misreads types. To add a field, put it at the same position in both methods.
   */
  protected MaintainPartsBean(Parcel in) {
    englishName = in.readString();
    dosage = in.readInt();
    saleCompany = in.readString();
    saleChannel = in.readString();
    saleMaxPrice = in.readFloat();
    price = in.readFloat();
    currency = in.readString();
    partRemark = in.readString();
    partCode = in.readString();
    partName = in.readString();
    desc = in.readString();
    partPicture = in.readString();
    itemPartName = in.readString();
    typeName = in.readString();
    count = in.readInt();
    addAllow = in.readInt();
    // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
    // as true.
    isChecked = in.readByte() != 0;
    id = in.readString();
    selectMust = in.readInt();
    maxCount = in.readInt();
    selectType = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel.writeString accepts null and readString returns it as null, so unset string fields
    // survive the round trip.
    dest.writeString(englishName);
    dest.writeInt(dosage);
    dest.writeString(saleCompany);
    dest.writeString(saleChannel);
    dest.writeFloat(saleMaxPrice);
    dest.writeFloat(price);
    dest.writeString(currency);
    dest.writeString(partRemark);
    dest.writeString(partCode);
    dest.writeString(partName);
    dest.writeString(desc);
    dest.writeString(partPicture);
    dest.writeString(itemPartName);
    dest.writeString(typeName);
    dest.writeInt(count);
    dest.writeInt(addAllow);
    dest.writeByte((byte) (isChecked ? 1 : 0));
    dest.writeString(id);
    dest.writeInt(selectMust);
    dest.writeInt(maxCount);
    dest.writeInt(selectType);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written into the parcel.
    return 0;
  }
}
