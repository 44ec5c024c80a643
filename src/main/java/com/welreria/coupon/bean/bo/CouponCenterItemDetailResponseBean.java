/*
 * Models the reply of the coupon-detail call: the base response carries a DataBean with the
 * coupon's definition, pricing, limits, validity times and owner fields. DataBean is Parcelable,
 * so a single coupon can be put in a Bundle or Intent. writeToParcel and the Parcel constructor
 * must list the fields in exactly the same order and with matching types; after the first
 * mismatch, every later field is read from the wrong bytes. Only getDiscountRate does more than
 * return a field: it turns the stored rate into display text.
 */
package com.welreria.coupon.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import java.util.Locale;

public class CouponCenterItemDetailResponseBean extends CouponBaseResponseBean<CouponCenterItemDetailResponseBean.DataBean> {
    /**
     * Fields are filled when the reply is parsed, or by the Parcel constructor. The setters let
     * callers build or change a coupon themselves.
     */
    public static class DataBean implements Parcelable {
        //优惠券策略ID
        private int couponItemId;
        //优惠券名称
        private String couponName;
        //使用门店限制
        private String forStore;
        //折扣上限
        private int discountMax;
        //使用限制数量
        private String maxUseQuantity;
        //说明
        private String description;
        //Valid From
        private long validFrom;
        //顾客手机号
        private String mobileNo;
        //优惠券ID
        private int couponId;
        //领取用户ID
        private String userId;
        //For 商品类型
        private String forCommodityType;
        //For 物品
        private String forItem;
        //(Mychevy)优惠券类型
        private String couponType;
        //(Mychevy)面值
        private String faceValue;
        //（能否申请退款）
        private boolean isRefund;
        //优惠券图片地址
        private String couponPhoto;
        //业务类型
        private String businessType;
        //优惠券码
        private String couponCode;

        // (Mychevy)最低使用金额
        private String minUseAmount;
        //有效期到(服务端的时间戳)
        private long validTo;
        //领取时间
        private long createDate;
        //折扣率
        private Double discountRate;
        //优惠券信息版本号
        private String couponInfoCode;
        /**
         * Kept as text, so no arithmetic or formatting is applied to it. Its unit is held
         * separately in sellingPriceUnit, which is declared further down among the accessors.
         */
        private String sellingPrice;
        //优惠券项目点名称
        private String sellingFrom;
        //优惠券项目描述
        private String couponItemInfo;
        //优惠券领取时间有效期
        private int validDays;
        /**
         * A plain int, so a coupon that never has this set keeps 0.
         */
        private int couponBalance;
        //状态
        private String status;

        public String getStatus() {
            return status;
        }
        public void setStatus(String status) {
            this.status = status;
        }

        public int getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(int couponBalance) {
            this.couponBalance = couponBalance;
        }

        public String getSellingFrom() {
            return sellingFrom;
        }

        public void setSellingFrom(String sellingFrom) {
            this.sellingFrom = sellingFrom;
        }

        public String getCouponInfoCode() {
            return couponInfoCode;
        }

        public void setCouponInfoCode(String couponInfoCode) {
            this.couponInfoCode = couponInfoCode;
        }

        public String getSellingPriceUnit() {
            return sellingPriceUnit;
        }

        public void setSellingPriceUnit(String sellingPriceUnit) {
            this.sellingPriceUnit = sellingPriceUnit;
        }

        /**
         * Declared here among the accessors, but writeToParcel writes it right after sellingPrice.
         * Its place in the parcel follows the write order, not where it is declared.
         */
        private String sellingPriceUnit;

        public String getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }


        /**
         * Turns the stored rate into display text by dividing it by ten, rounding to two decimals
         * and dropping a zero fraction; a null rate gives an empty string instead of throwing. For
         * 85 the steps give 8.5, then "8.50", then 8.5, and since 8 minus 8.5 is not zero the
         * result is "8.5". For 80 they give 8.0 and the result is "8". For 87.56 the result is
         * "8.76".
         */
        public String getDiscountRate() {
            if(discountRate==null){
                return "";
            }
            // Locale.US makes the decimal separator a period. Under a locale that writes a comma,
            // String.format would produce text that Double.parseDouble rejects with
            // NumberFormatException. Formatting and then parsing back is how the value gets
            // rounded to two places.
            Double discountRateAvater = Double.parseDouble(String.format(Locale.US, "%.2f", discountRate/10));
            // intValue truncates toward zero, so the difference is zero only when the rounded
            // value has no fractional part.
            if ((discountRateAvater.intValue() - discountRateAvater) == 0.0) {
                return String.valueOf(discountRateAvater.intValue());
            }
            return String.valueOf(discountRateAvater);
        }

        /**
         * Stores the raw rate; the division and formatting are redone on every call to
         * getDiscountRate.
         */
        public void setDiscountRate(Double discountRate) {
            this.discountRate = discountRate;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getForStore() {
            return forStore;
        }

        public void setForStore(String forStore) {
            this.forStore = forStore;
        }

        public int getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(int couponItemId) {
            this.couponItemId = couponItemId;
        }

        public int getDiscountMax() {
            return discountMax;
        }

        public void setDiscountMax(int discountMax) {
            this.discountMax = discountMax;
        }

        public String getMaxUseQuantity() {
            return maxUseQuantity;
        }

        public void setMaxUseQuantity(String maxUseQuantity) {
            this.maxUseQuantity = maxUseQuantity;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getValidFrom() {
            return validFrom;
        }

        public void setValidFrom(long validFrom) {
            this.validFrom = validFrom;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getForCommodityType() {
            return forCommodityType;
        }

        public void setForCommodityType(String forCommodityType) {
            this.forCommodityType = forCommodityType;
        }

        public String getForItem() {
            return forItem;
        }

        public void setForItem(String forItem) {
            this.forItem = forItem;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public boolean isIsRefund() {
            return isRefund;
        }

        public void setIsRefund(boolean isRefund) {
            this.isRefund = isRefund;
        }

        public String getCouponPhoto() {
            return couponPhoto;
        }

        public void setCouponPhoto(String couponPhoto) {
            this.couponPhoto = couponPhoto;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getMinUseAmount() {
            return minUseAmount;
        }

        public void setMinUseAmount(String minUseAmount) {
            this.minUseAmount = minUseAmount;
        }

        public long getValidTo() {
            return validTo;
        }

        public void setValidTo(long validTo) {
            this.validTo = validTo;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }


        public String getCouponItemInfo() {
            return couponItemInfo;
        }

        public void setCouponItemInfo(String couponItemInfo) {
            this.couponItemInfo = couponItemInfo;
        }

        /**
         * Leaves every field at its Java default: null for references, 0 for numbers and false for
         * isRefund.
         */
        public DataBean() {
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed order that the Parcel constructor reads back one for one,
         * so a new field must go at the same position in both. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags the value with its type, which lets a null Double pass through the
            // parcel; the primitive writes below cannot carry null.
            dest.writeValue(this.discountRate);
            dest.writeString(this.couponName);
            dest.writeString(this.forStore);
            dest.writeInt(this.couponItemId);
            dest.writeInt(this.discountMax);
            dest.writeString(this.maxUseQuantity);
            dest.writeString(this.description);
            dest.writeLong(this.validFrom);
            dest.writeString(this.mobileNo);
            dest.writeInt(this.couponId);
            dest.writeString(this.userId);
            dest.writeString(this.forCommodityType);
            dest.writeString(this.forItem);
            dest.writeString(this.couponType);
            dest.writeString(this.faceValue);
            // The flag goes out as a byte, 1 for true and 0 for false, and the constructor reads
            // any nonzero byte as true.
            dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
            dest.writeString(this.couponPhoto);
            dest.writeString(this.businessType);
            dest.writeString(this.couponCode);
            dest.writeString(this.minUseAmount);
            dest.writeLong(this.validTo);
            dest.writeLong(this.createDate);
            // validDays is written after createDate and before sellingPrice, not in declaration
            // order; the reads follow this write order.
            dest.writeInt(this.validDays);
            dest.writeString(this.sellingPrice);
            dest.writeString(this.sellingPriceUnit);
            dest.writeString(this.couponInfoCode);
            dest.writeString(this.sellingFrom);
            dest.writeInt(this.couponBalance);
            dest.writeString(this.status);
        }

        /**
         * Rebuilds a DataBean from a parcel made by writeToParcel. Because it is protected, code
         * outside this package and its subclasses gets instances through CREATOR.
         */
        protected DataBean(Parcel in) {
            // readValue returns null where a null was written, so a missing rate stays null after
            // the round trip, and getDiscountRate then returns an empty string.
            this.discountRate = (Double) in.readValue(Double.class.getClassLoader());
            this.couponName = in.readString();
            this.forStore = in.readString();
            this.couponItemId = in.readInt();
            this.discountMax = in.readInt();
            this.maxUseQuantity = in.readString();
            this.description = in.readString();
            this.validFrom = in.readLong();
            this.mobileNo = in.readString();
            this.couponId = in.readInt();
            this.userId = in.readString();
            this.forCommodityType = in.readString();
            this.forItem = in.readString();
            this.couponType = in.readString();
            this.faceValue = in.readString();
            this.isRefund = in.readByte() != 0;
            this.couponPhoto = in.readString();
            this.businessType = in.readString();
            this.couponCode = in.readString();
            this.minUseAmount = in.readString();
            this.validTo = in.readLong();
            this.createDate = in.readLong();
            this.validDays = in.readInt();
            this.sellingPrice = in.readString();
            this.sellingPriceUnit = in.readString();
            this.couponInfoCode = in.readString();
            this.sellingFrom = in.readString();
            this.couponBalance = in.readInt();
            this.status = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name when it reads a DataBean back from a
         * Bundle or Intent. It delegates to the Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
