/*
 * Carries a refund record and its coupon line items as mutable beans that can also be flattened
 * into an Android Parcel and rebuilt, so they can be placed in containers that require Parcelable,
 * such as Bundle extras. Writing starts at DataBean's writeToParcel, which writes its own fields
 * and then the item list; the list write calls each CouponOrderItemsBean's writeToParcel. Reading
 * goes through DataBean's CREATOR, whose protected constructor reads the fields in the same order
 * and then fills a fresh list using the item CREATOR. The write and read sides share nothing but
 * the parcel's read position, so their field order and types must match step for step. The outer
 * class only binds DataBean as the generic argument of CouponBaseResponseBean.
 */
package com.welreria.coupon.bean.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * No members of its own; its payload type is the nested DataBean.
 */
public class CouponRefundResponseBean extends CouponBaseResponseBean<CouponRefundResponseBean.DataBean> {

    /**
     * Here userId and unifyAsOrderId are Strings, which writeString and readString can carry,
     * including null.
     */
    public static class DataBean implements Parcelable {

        private long finishTime;
        private int orderId;
        private int orderItemId;
        private int couponId;
        private int refundQuantity;
        private String userId;
        private String refundNo;
        private String refundRemark;
        private String refundPriceUnit;
        private long applyTime;
        private double refundPrice;
        private String unifyAsOrderId;
        private String asNo;
        private int refundId;
        private int status;
        private List<CouponOrderItemsBean> couponOrderItems;

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getRefundQuantity() {
            return refundQuantity;
        }

        public void setRefundQuantity(int refundQuantity) {
            this.refundQuantity = refundQuantity;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public void setRefundRemark(String refundRemark) {
            this.refundRemark = refundRemark;
        }

        public String getRefundPriceUnit() {
            return refundPriceUnit;
        }

        public void setRefundPriceUnit(String refundPriceUnit) {
            this.refundPriceUnit = refundPriceUnit;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(double refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getUnifyAsOrderId() {
            return unifyAsOrderId;
        }

        public void setUnifyAsOrderId(String unifyAsOrderId) {
            this.unifyAsOrderId = unifyAsOrderId;
        }

        public String getAsNo() {
            return asNo;
        }

        public void setAsNo(String asNo) {
            this.asNo = asNo;
        }

        public int getRefundId() {
            return refundId;
        }

        public void setRefundId(int refundId) {
            this.refundId = refundId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<CouponOrderItemsBean> getCouponOrderItems() {
            return couponOrderItems;
        }

        public void setCouponOrderItems(List<CouponOrderItemsBean> couponOrderItems) {
            this.couponOrderItems = couponOrderItems;
        }

        /**
         * Parcelable line item; its writeToParcel and Parcel constructor must mirror each other,
         * because DataBean relies on both when its list is written and read.
         */
        public static class CouponOrderItemsBean implements Parcelable {

            private String couponInfoCode;
            /**
             * discountRate and discountMax are Strings so they can go through writeString and
             * readString, which also carry null.
             */
            private String discountRate;
            private String couponName;
            private String discountMax;
            private int orderId;
            private int orderItemId;
            private int couponQuantity;
            private int maxUseQuantity;
            private int couponId;
            private String couponPriceUnit;
            private String refundNo;
            private String couponType;
            private double faceValue;
            private double couponPrice;
            private int minUseAmount;

            public String getCouponInfoCode() {
                return couponInfoCode;
            }

            public void setCouponInfoCode(String couponInfoCode) {
                this.couponInfoCode = couponInfoCode;
            }

            public String getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(String discountRate) {
                this.discountRate = discountRate;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getDiscountMax() {
                return discountMax;
            }

            public void setDiscountMax(String discountMax) {
                this.discountMax = discountMax;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(int orderItemId) {
                this.orderItemId = orderItemId;
            }

            public int getCouponQuantity() {
                return couponQuantity;
            }

            public void setCouponQuantity(int couponQuantity) {
                this.couponQuantity = couponQuantity;
            }

            public int getMaxUseQuantity() {
                return maxUseQuantity;
            }

            public void setMaxUseQuantity(int maxUseQuantity) {
                this.maxUseQuantity = maxUseQuantity;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getCouponPriceUnit() {
                return couponPriceUnit;
            }

            public void setCouponPriceUnit(String couponPriceUnit) {
                this.couponPriceUnit = couponPriceUnit;
            }

            public String getRefundNo() {
                return refundNo;
            }

            public void setRefundNo(String refundNo) {
                this.refundNo = refundNo;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public double getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(double faceValue) {
                this.faceValue = faceValue;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public int getMinUseAmount() {
                return minUseAmount;
            }

            public void setMinUseAmount(int minUseAmount) {
                this.minUseAmount = minUseAmount;
            }

            /**
             * Returns 0, declaring that the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in a fixed order and with fixed types: four Strings, five ints,
             * three Strings, two doubles and one int. The Parcel constructor below reads the same
             * sequence, so a new field must be added at the same spot in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.couponInfoCode);
                dest.writeString(this.discountRate);
                dest.writeString(this.couponName);
                dest.writeString(this.discountMax);
                dest.writeInt(this.orderId);
                dest.writeInt(this.orderItemId);
                dest.writeInt(this.couponQuantity);
                dest.writeInt(this.maxUseQuantity);
                dest.writeInt(this.couponId);
                dest.writeString(this.couponPriceUnit);
                dest.writeString(this.refundNo);
                dest.writeString(this.couponType);
                dest.writeDouble(this.faceValue);
                dest.writeDouble(this.couponPrice);
                dest.writeInt(this.minUseAmount);
            }

            /**
             * No-argument constructor for building an item in code; all fields start at zero or
             * null.
             */
            public CouponOrderItemsBean() {
            }

            /**
             * Reads back in exactly the order writeToParcel used; a field read with the wrong type
             * or out of turn moves the read position, and every later field gets the wrong bytes.
             * For instance, reading couponQuantity with readDouble would take 8 bytes, its own 4
             * plus maxUseQuantity's 4, and each later read would land one field off.
             */
            protected CouponOrderItemsBean(Parcel in) {
                this.couponInfoCode = in.readString();
                this.discountRate = in.readString();
                this.couponName = in.readString();
                this.discountMax = in.readString();
                this.orderId = in.readInt();
                this.orderItemId = in.readInt();
                this.couponQuantity = in.readInt();
                this.maxUseQuantity = in.readInt();
                this.couponId = in.readInt();
                this.couponPriceUnit = in.readString();
                this.refundNo = in.readString();
                this.couponType = in.readString();
                this.faceValue = in.readDouble();
                this.couponPrice = in.readDouble();
                this.minUseAmount = in.readInt();
            }

            /**
             * Parcel uses this when it meets a CouponOrderItemsBean inside a list, finding it
             * through the class loader passed to readList; createFromParcel delegates to the
             * Parcel constructor.
             */
            public static final Creator<CouponOrderItemsBean> CREATOR = new Creator<CouponOrderItemsBean>() {
                @Override
                public CouponOrderItemsBean createFromParcel(Parcel source) {
                    return new CouponOrderItemsBean(source);
                }

                // Only allocates the array; a size of 3 gives three null slots.
                @Override
                public CouponOrderItemsBean[] newArray(int size) {
                    return new CouponOrderItemsBean[size];
                }
            };
        }

        /**
         * Returns 0; the items inside the list add no file descriptors either.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fifteen fields in a fixed order and then the item list last. writeList writes
         * each element as a tagged value, so each CouponOrderItemsBean goes out with its class
         * name followed by its own writeToParcel output.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // finishTime and applyTime go out as longs and must be read with readLong; reading an
            // int there would take only half of the value.
            dest.writeLong(this.finishTime);
            dest.writeInt(this.orderId);
            dest.writeInt(this.orderItemId);
            dest.writeInt(this.couponId);
            dest.writeInt(this.refundQuantity);
            dest.writeString(this.userId);
            dest.writeString(this.refundNo);
            dest.writeString(this.refundRemark);
            dest.writeString(this.refundPriceUnit);
            dest.writeLong(this.applyTime);
            dest.writeDouble(this.refundPrice);
            dest.writeString(this.unifyAsOrderId);
            dest.writeString(this.asNo);
            dest.writeInt(this.refundId);
            dest.writeInt(this.status);
            // writeList writes a null list as a length of -1, and readList adds nothing for that
            // length, so a null list comes back as an empty ArrayList.
            dest.writeList(this.couponOrderItems);
        }

        /**
         * No-argument constructor; every field starts at zero or null, including the item list.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field by field, so the two must change together.
         */
        protected DataBean(Parcel in) {
            this.finishTime = in.readLong();
            this.orderId = in.readInt();
            this.orderItemId = in.readInt();
            this.couponId = in.readInt();
            this.refundQuantity = in.readInt();
            this.userId = in.readString();
            this.refundNo = in.readString();
            this.refundRemark = in.readString();
            this.refundPriceUnit = in.readString();
            this.applyTime = in.readLong();
            this.refundPrice = in.readDouble();
            this.unifyAsOrderId = in.readString();
            this.asNo = in.readString();
            this.refundId = in.readInt();
            this.status = in.readInt();
            // A fresh ArrayList is created here because readList appends into an existing list
            // rather than returning one; if three items were written, the result is a new list of
            // three rebuilt items, never the instances that were written.
            this.couponOrderItems = new ArrayList<CouponOrderItemsBean>();
            // The loader of CouponOrderItemsBean lets Parcel resolve the class name written for
            // each element and find its CREATOR.
            in.readList(this.couponOrderItems, CouponOrderItemsBean.class.getClassLoader());
        }

        /**
         * Entry point that Parcel-based readers such as Bundle use to rebuild a DataBean; newArray
         * allocates an array of nulls of the requested size.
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
